/*
 * Builds a greeting card or photo frame on one screen: a frame or greeting picture, an image in
 * imageAddView, and two overlaid sticker views, one for image stickers and one for text stickers.
 * onCreate reads the "value" and "pos" intent extras to choose frames or greetings and the
 * starting picture, then hands this activity to the tool click listeners, which work on its public
 * fields. Selecting a sticker in either view hides the controls of the other view and clears its
 * active sticker, so one sticker is active at a time. onActivityResult brings in stickers from the
 * sticker picker and from the gallery-then-crop flow. A one-shot background task trims transparent
 * borders from ImageActivity.sharedBitmap and writes the result to external storage, once storage
 * write access is granted.
 */
package com.syrotra.lovePhotoFrames.greetingcards;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.frames.ui.BackgroundsClickListener;
import app.frames.ui.ColorToolClickListener;
import app.frames.ui.DoneClickListener;
import app.frames.ui.FontToolClickListener;
import app.frames.ui.FrameGlobalLayoutListener;
import app.frames.ui.FrameResources;
import app.frames.ui.ImageTouchListener;
import app.frames.ui.OkClickListener;
import app.frames.ui.PhotoClickListener;
import app.frames.ui.SaveCardRunnable;
import app.frames.ui.ShadowToolClickListener;
import app.frames.ui.StickersClickListener;
import app.frames.ui.TextClickListener;
import app.frames.ui.background.BgAdapter;
import app.frames.ui.font.FontAdapter;
import app.frames.ui.font.FontMode;
import app.frames.ui.progress.ProgressHelper;
import app.frames.ui.sticker.AddStickerTask;
import app.frames.ui.sticker.BaseSticker;
import app.frames.ui.sticker.ImageSticker;
import app.frames.ui.text.TextSticker;
import app.frames.ui.text.TextStickerBase;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.syrotra.lovePhotoFrames.greetingcards.ImageCroper.ImageActivity;
import com.syrotra.lovePhotoFrames.greetingcards.stickerviewforstickers.StickerViewSticker;
import com.syrotra.lovePhotoFrames.greetingcards.stickerviewfortext.StickerViewText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Implementing FontAdapter.FontSelectedListener lets the font list, whose adapter is built with
 * this activity in onCreate, report a tapped position to onFontSelected.
 */
public class MainActivity extends AppCompatActivity implements FontAdapter.FontSelectedListener {
    /**
     * Static, so it outlives this instance; it holds the decoded gallery image at the moment the
     * crop screen is started with CROP_REQUEST_CODE.
     */
    public static Bitmap sourceBitmap;
    /**
     * Both preference fields are static and are set again from the default shared preferences on
     * each onCreate, so code holding no instance can reach them.
     */
    public static SharedPreferences.Editor prefsEditor;
    public static RecyclerView bgsRecycler;
    public static SharedPreferences prefs;
    /**
     * Of these, this file only resets savedValue2, to 0 on each onCreate.
     */
    public static int savedValue1, savedValue2, savedValue3, savedValue4;
    /**
     * The request codes tell results apart in onActivityResult and onRequestPermissionsResult, so
     * they must stay distinct from one another.
     */
    public static final int ADD_STICKER_REQUEST_CODE = 2;
    public static final int GALLERY_REQUEST_CODE = 3;
    public static final int CROP_REQUEST_CODE = 4;
    private static final int REQUEST_STORAGE_PERMISSION = 5;
    public LinearLayout fontToolLayout, colorToolLayout, shadowToolLayout;
    public int shadowOffsetX, shadowOffsetY;
    public RelativeLayout imageLayout;
    public LinearLayout okLayout;
    public int colorSavedValue;
    public LinearLayout stickHeadLayout;
    public TextView headText;
    public LinearLayout textHeadLayout;
    public TextView bgSelectText;
    public String headTextValue;
    public LinearLayout subBgsLayout;
    public TextSticker currentSticker;
    public LinearLayout tBackLayout;
    public TextStickerBase currentStickerBase;
    public ImageView frameView;
    public BaseSticker selectedSticker;
    public ImageView doneImage;
    public Animation slideInRightAnim, slideUpAnim, fadeinAnim;
    public TextSticker selectedTextSticker;
    public ImageView imageAddView;
    /**
     * Starts as a list holding a single null at index 0.
     */
    public ArrayList<Bitmap> bitmapList;
    /**
     * Taken from the "value" extra: 0 selects frames, any other value selects greetings.
     */
    public int layoutMode;
    public Bitmap currentBitmap;
    /**
     * Taken from the "pos" extra, default 1; in greetings mode it indexes
     * FrameResources.previewIds for the starting picture.
     */
    public int framePosition;
    public RelativeLayout textChangesLayout, fontRecyclerLayout;
    public LinearLayout textShadowLayout, textColorLayout, shareLayout;
    public StickerViewText stickerViewText;
    public StickerViewSticker stickerViewSticker;
    public int defaultColor = Color.RED;
    public int textColor, textAlpha, shadowColor, shadowRadius, shadowOpacity;
    public boolean autoScale = true;
    public EditText textEditor;
    public ImageSticker currentBitmapSticker;
    public RelativeLayout bottomLayout;
    public RelativeLayout toolbar;
    public ImageButton fontsButton, colorButton, shadowButton;
    public RecyclerView fontRecycler;
    public SeekBarColorPicker textColorPicker;
    public String fontName;
    public int selectedvalue1, selectedvalue2, selectedvalue3, selectedvalue4;
    public LinearLayout okButton, applyLayout;
    public float textScale;
    public ImageButton stickersButton;
    public Matrix textMatrix;
    public ImageButton textButton, photoButton;
    public String savedFileName;
    public Bitmap croppedBitmap;
    /**
     * An AsyncTask instance can be executed only once, so each onCreate builds a new one and
     * starts it either there or from onRequestPermissionsResult.
     */
    public AsyncTask<String, String, String> trimTask;
    public RelativeLayout photoLayout, stickersLayout, backgroundsLayout, textLayout;
    public int colorValue = Color.BLUE;
    /**
     * Order matters: FontAdapter shows these names by position and onFontSelected maps the same
     * positions to files, so position 0 is fn20.ttf and position 13 is fn0.ttf.
     */
    public String[] fontFileNames = {"fn20.ttf", "fn1.ttf", "fn2.ttf", "fn3.ttf", "fn4.ttf", "fn5.ttf", "fn6.ttf",
            "fn7.ttf", "fn8.ttf", "fn9.ttf", "fn10.ttf", "fn11.ttf", "fn12.ttf", "fn0.ttf"};
    public Typeface currentTypeface;
    public ProgressHelper progressHelper;
    public int shadowColorValue;
    public int shadowBlurRadius;

    /**
     * Static helper taking the activity: it opens PhotoShare and finishes this screen, shows the
     * interstitial if one has finished loading, then replaces it with a new ad that starts
     * loading.
     */
    public static void openPhotoShare(final MainActivity activity) {
        activity.startActivity(new Intent(activity, PhotoShare.class));
        activity.finish();
        // The show has to come before the reassignment below, which drops the loaded instance.
        if (SplashScreen.interstitialAd.isLoaded()) {
            SplashScreen.interstitialAd.show();
        }

        SplashScreen.adRequest = new AdRequest.Builder().build();
        SplashScreen.interstitialAd = new InterstitialAd(activity);
        SplashScreen.interstitialAd.setAdUnitId(activity.getString(R.string.interstitial));
        SplashScreen.interstitialAd.loadAd(SplashScreen.adRequest);
    }

    // Fonts
    @Override
    public void onFontSelected(int value) {
        // A font choice only takes effect while a text sticker is selected. Each position loads
        // the file that fontFileNames, and so FontAdapter, shows there.
        if (selectedTextSticker != null) {
            // Positions outside 0 to 13 fall to default and keep currentTypeface as it was, so the
            // last font used is applied again; before any valid choice it is null.
            switch (value) {
                case 0:
                    currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/fn20.ttf");
                    break;
                case 1:
                	currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/fn1.ttf");
                    break;
                case 2:
                	currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/fn2.ttf");
                    break;
                case 3:
                	currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/fn3.ttf");
                    break;
                case 4:
                	currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/fn4.ttf");
                    break;
                case 5:
                	currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/fn5.ttf");
                    break;
                case 6:
                	currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/fn6.ttf");
                    break;
                case 7:
                	currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/fn7.ttf");
                    break;
                case 8:
                	currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/fn8.ttf");
                    break;
                case 9:
                	currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/fn9.ttf");
                    break;
                case 10:
                	currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/fn10.ttf");
                    break;

                case 11:
                	currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/fn11.ttf");
                    break;
                case 12:
                	currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/fn12.ttf");
                    break;
                case 13:
                	currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/fn0.ttf");
                    break;
                default:
                    break;
            }
            // Controls are hidden in both views before the paint changes; the invalidated views
            // redraw later on the UI thread, so they draw with the new typeface.
            stickerViewSticker.controlsVisible = false;
            stickerViewSticker.invalidate();
            stickerViewText.controlsVisible = false;
            stickerViewText.invalidate();
            selectedTextSticker.textPaint.setTypeface(currentTypeface);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {

        // The superclass runs first so fragments and library components still receive their
        // results.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == ADD_STICKER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The picker returns a drawable resource id in the "sticker" extra; 0 is used when
                // the extra is absent.
                final int resId = intent.getIntExtra("sticker", 0);
                currentBitmap = BitmapFactory.decodeResource(getResources(), resId);

                this.stickerViewSticker.controlsVisible = false;
                this.stickerViewSticker.invalidate();

                // Picker stickers are added at scale 2.0, while cropped photos below use 1.0;
                // these are static fields shared by every StickerViewSticker.
                StickerViewSticker.scaleX = 2.0f;
                StickerViewSticker.scaleY = 2.0f;

                this.currentBitmapSticker = new ImageSticker(currentBitmap);

                // add right away once laid out, otherwise after layout
                if (ViewCompat.isLaidOut(this.stickerViewSticker)) {
                    // A laid-out view has its size, so the sticker can be placed at once.
                    this.stickerViewSticker.addStickerImmediately(currentBitmapSticker, 1);
                } else {
                    // Posting puts AddStickerTask on the view's message queue, so it runs after
                    // the pending layout pass has given the view its size.
                    this.stickerViewSticker.post(new AddStickerTask(this.stickerViewSticker, currentBitmapSticker, 1));
                }
            }
        }

        if (requestCode == GALLERY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Uri selectedImageUri = intent.getData();
                // MEDIA GALLERY
                Cursor cursor = managedQuery(selectedImageUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                String selectedImagePath;
                // managedQuery can return null for URIs that the media store does not serve, in
                // which case the path is taken from the URI itself below.
                if (cursor == null) {
                    selectedImagePath = null;
                } else {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no
                    // DATA column.
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    selectedImagePath = cursor.getString(columnIndex);
                }
                // OI FILE Manager
                if (selectedImagePath == null) {
                    selectedImagePath = selectedImageUri.getPath();
                }

                if (selectedImagePath != null) {
                    // The decoded image goes into the static sourceBitmap, and the crop screen is
                    // started with "datafrom" set to "start"; its result comes back under
                    // CROP_REQUEST_CODE.
                    sourceBitmap = BitmapFactory.decodeFile(selectedImagePath);
                    Intent cropIntent = new Intent(getApplicationContext(), ImageActivity.class);
                    cropIntent.putExtra("datafrom", "start");
                    startActivityForResult(cropIntent, CROP_REQUEST_CODE);
                }
            }
        }
        // Manage sticker crop
        if (requestCode == CROP_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                this.stickerViewSticker.controlsVisible = false;
                this.stickerViewSticker.invalidate();

                StickerViewSticker.scaleX = 1.0f;
                StickerViewSticker.scaleY = 1.0f;

                // The cropped image is read from the static ImageActivity.sharedBitmap rather than
                // from the result intent.
                this.currentBitmapSticker = new ImageSticker(ImageActivity.sharedBitmap);

                if (ViewCompat.isLaidOut(this.stickerViewSticker)) {
                    this.stickerViewSticker.addStickerImmediately(currentBitmapSticker, 1);
                } else {
                    this.stickerViewSticker.post(new AddStickerTask(this.stickerViewSticker, currentBitmapSticker, 1));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are delegated to BackPressHandler.handle() and super is not called, so the
        // default finish does not happen in this method.
        BackPressHandler.handle();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_new);
        savedValue2 = 0;
        // The banner ad loads on each creation.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Interstitial ad
        SplashScreen.adRequest = new AdRequest.Builder().build();
        SplashScreen.interstitialAd = new InterstitialAd(this);
        SplashScreen.interstitialAd.setAdUnitId(getString(R.string.interstitial));
        SplashScreen.interstitialAd.loadAd(SplashScreen.adRequest);

        if (!c.c.b.a.b.j.i.Y(getApplicationContext())) {
            // The banner is hidden when the check on the application context returns false.
            mAdView.setVisibility(View.GONE);
        }


        // The progress helper is only configured here, with a determinate spinner at half opacity
        // and a saving message.
        progressHelper = new ProgressHelper(this);
        progressHelper.setStyle(ProgressHelper.Style.SPIN_DETERMINATE);
        progressHelper.setMessage("Saving Image");
        progressHelper.progressAlpha = 0.5f;

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();

        // The saved "color_val" preference wins; without it the Color.BLUE default stays, and
        // colorSavedValue keeps a copy of the starting value.
        colorValue = prefs.getInt("color_val", colorValue);
        colorSavedValue = colorValue;

        // Sticker View
        imageLayout = (RelativeLayout) findViewById(R.id.image_layout);

        imageAddView = (ImageView) findViewById(R.id.image_add);
        imageAddView.setOnTouchListener(new ImageTouchListener(this));

        // When a bitmap is waiting in ImageActivity.sharedBitmap, imageAddView is pinned to the
        // top at full width and shows that bitmap, scaled to its own width and height.
        if (ImageActivity.sharedBitmap != null)  {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imageAddView.setLayoutParams(lp);

          currentBitmap = Bitmap.createScaledBitmap(ImageActivity.sharedBitmap, ImageActivity.sharedBitmap.getWidth(), ImageActivity.sharedBitmap.getHeight(), true);
            imageAddView.setImageBitmap(currentBitmap);
        }

        layoutMode = getIntent().getIntExtra("value", 0);
        framePosition = getIntent().getIntExtra("pos", 1);

        photoLayout = (RelativeLayout) findViewById(R.id.mainlayout);

        bgSelectText = (TextView)findViewById(R.id.bg_slct);
        // Frames mode hides the photo tool and starts from frame1, greetings mode starts from
        // greeting1; in both, FrameGlobalLayoutListener is called on the global layout passes of
        // imageLayout with that bitmap.
        if(layoutMode==0){
            bgSelectText.setText("Frames");
            photoLayout.setVisibility(View.GONE);
            Bitmap bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.frame1);
            ViewTreeObserver vto = imageLayout.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new FrameGlobalLayoutListener(this, imageLayout, bitmap));
        } else{
            bgSelectText.setText("Greetings");
            Bitmap bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.greeting1);
            ViewTreeObserver vto = imageLayout.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new FrameGlobalLayoutListener(this, imageLayout, bitmap));
        }

        fontToolLayout = (LinearLayout)findViewById(R.id.tl1);
        colorToolLayout = (LinearLayout)findViewById(R.id.tl2);
        shadowToolLayout = (LinearLayout)findViewById(R.id.tl3);
        headText = (TextView)findViewById(R.id.headtext);

        stickersLayout = (RelativeLayout)findViewById(R.id.mainlayout3);
        backgroundsLayout = (RelativeLayout)findViewById(R.id.mainlayout2);
        textLayout = (RelativeLayout)findViewById(R.id.mainlayout4);
        shareLayout = (LinearLayout) findViewById(R.id.share_layout);

        // Sticker View
        stickerViewSticker = (StickerViewSticker) findViewById(R.id.sticker_view);
        stickerViewSticker.controlsVisible = false;
        stickerViewSticker.invalidate();
        // Text sticker view
        stickerViewText = (StickerViewText) findViewById(R.id.sticker_view2);
        stickerViewText.controlsVisible = false;
        stickerViewText.invalidate();
        // On text selection the sticker is remembered only if it is a TextSticker, then the image
        // sticker view drops its controls and active sticker.
        stickerViewText.stickerListener = new StickerViewText.StickerListener() {
            @Override
            public void onTextSelected(TextStickerBase textStickerBase) {
                if (textStickerBase instanceof TextSticker) {
                    selectedTextSticker = (TextSticker) textStickerBase;
                }
                if (stickerViewSticker != null) {
                    stickerViewSticker.controlsVisible = false;

                    stickerViewSticker.invalidate();

                    stickerViewSticker.activeSticker = null;
                }
            }
        };


        // The listener reads textHeadLayout, okLayout, bottomLayout and the other panels, which
        // are looked up later in onCreate; onCreate finishes before any touch can arrive, so they
        // are set by then.
        stickerViewSticker.stickerListener = new StickerViewSticker.StickerListener() {
            @Override
            public void onStickerSelected(BaseSticker sticker) {
                if (stickerViewText != null) {
                    stickerViewText.controlsVisible = false;
                    stickerViewText.invalidate();
                    stickerViewText.activeSticker = null;
                }

                // The selection is tracked only after an image sticker has been added at least
                // once, and only ImageSticker instances replace currentBitmapSticker.
                if (currentBitmapSticker != null) {
                    selectedSticker = stickerViewSticker.getCurrentSticker();
                    if (selectedSticker instanceof ImageSticker) {
                        currentBitmapSticker = (ImageSticker) selectedSticker;
                    }
                }
                // Only the first visible text panel is closed, checked in the order head, fonts,
                // colour, shadow; when none is visible the method returns and the bottom bar is
                // left alone.
                if (textHeadLayout.getVisibility() == View.VISIBLE) {
                    textHeadLayout.setVisibility(View.GONE);
                } else if (fontRecyclerLayout.getVisibility() == View.VISIBLE) {
                    fontRecyclerLayout.setVisibility(View.GONE);
                } else if (textColorLayout.getVisibility() == View.VISIBLE) {
                    textColorLayout.setVisibility(View.GONE);
                } else if (textShadowLayout.getVisibility() == View.VISIBLE) {
                    textShadowLayout.setVisibility(View.GONE);
                } else {
                    return;
                }
                okLayout.setVisibility(View.GONE);

                // After a panel closes, the OK bar goes away and the bottom tool bar slides back
                // up.
                bottomLayout.setAnimation(slideUpAnim);
                bottomLayout.setVisibility(View.VISIBLE);
            }
        };

        this.bitmapList = new ArrayList<>();
        bitmapList.add(0, null);


        // Of the animations loaded here, only slideInRightAnim, fadeinAnim and slideUpAnim are
        // kept in fields.
        slideInRightAnim = AnimationUtils.loadAnimation(this,R.anim.slide_in_right);
        AnimationUtils.loadAnimation(this,R.anim.slide_right_in);
        AnimationUtils.loadAnimation(this,R.anim.fadeout);
        AnimationUtils.loadAnimation(this,R.anim.slide_down1);
        fadeinAnim = AnimationUtils.loadAnimation(this,R.anim.fadein);

        slideUpAnim = AnimationUtils.loadAnimation(this,R.anim.slide_up);
        AnimationUtils.loadAnimation(this,R.anim.slide_down);

        toolbar = (RelativeLayout)findViewById(R.id.toolbar);

        textChangesLayout = (RelativeLayout)findViewById(R.id.text_changes);
        textColorLayout = (LinearLayout)findViewById(R.id.text_color_layout);
        fontRecyclerLayout =  (RelativeLayout)findViewById(R.id.font_recycler_layout);
        textShadowLayout = (LinearLayout)findViewById(R.id.text_shadow_layout);

        fontsButton = (ImageButton)findViewById(R.id.fonts);
        colorButton = (ImageButton)findViewById(R.id.color);
        shadowButton = (ImageButton)findViewById(R.id.shadow);


        fontRecycler = (RecyclerView)findViewById(R.id.text_font_recycler);
        // The font list scrolls sideways and is not reversed.
        fontRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Passing this as the listener routes font taps to onFontSelected.
        FontAdapter adaptFont = new FontAdapter(this, fontFileNames, FontMode.TEXTS, 0);
        fontRecycler.setAdapter(adaptFont);


        // Shadow
        SeekBarColorPicker shadowColorPicker = (SeekBarColorPicker) findViewById(R.id.text_color_shadow);
        // Each shadow colour change clears any shader, then applies a shadow layer to the selected
        // text sticker using selectedTextSticker, so a text sticker is expected to be selected.
        shadowColorPicker.setOnSeekBarColorChangedListener(new SeekBarColorPicker.ColorChangeListener() {
            @Override
            public void onColorChanged(int color, int position) {
                shadowColor = color;
                stickerViewText.controlsVisible = false;
                stickerViewText.invalidate();
                stickerViewSticker.controlsVisible = false;
                stickerViewSticker.invalidate();
                selectedTextSticker.textPaint.setShader(null);

                shadowColorValue = color;
                // If any of blur, offset X or offset Y is 0, defaults of blur 1 and offsets 2 and
                // 2 are set first; for example the first pick, with all three at 0, calls
                // setShadowLayer(1, 2, 2, color), and later picks reuse those values.
                if(shadowOffsetX!=0 && shadowOffsetY!=0 && shadowBlurRadius!=0) {
                    shadowColorValue = color;
                    selectedTextSticker.textPaint.setShadowLayer(shadowBlurRadius, shadowOffsetX, shadowOffsetY, shadowColorValue);
                } else {
                    shadowBlurRadius = 1;
                    shadowOffsetX = 2;
                    shadowOffsetY = 2;
                    selectedTextSticker.textPaint.setShadowLayer(shadowBlurRadius, shadowOffsetX, shadowOffsetY, shadowColorValue);
                }
            }

            @Override
            public void onStartTrackingColor(int color, int position) {

            }

            @Override
            public void onStopTrackingColor(int color, int position) {

            }
        });

        // Text color
        textColorPicker = (SeekBarColorPicker) findViewById(R.id.preview_textcolor);
        // A paint's shader takes precedence over its colour when set, so the shader is cleared
        // along with setting the colour, letting the plain colour show.
        this.textColorPicker.setOnSeekBarColorChangedListener(new SeekBarColorPicker.ColorChangeListener() {
            @Override
            public void onColorChanged(int color, int position) {
                textColor = color;
                stickerViewText.controlsVisible = false;
                stickerViewText.invalidate();
                stickerViewSticker.controlsVisible = false;
                stickerViewSticker.invalidate();
                selectedTextSticker.textPaint.setColor(color);
                selectedTextSticker.textPaint.setShader(null);


            }

            @Override
            public void onStartTrackingColor(int color, int position) {

            }

            @Override
            public void onStopTrackingColor(int color, int position) {

            }
        });


        bottomLayout = (RelativeLayout) findViewById(R.id.rb);
        okLayout = (LinearLayout)findViewById(R.id.oklay);
        subBgsLayout = (LinearLayout)findViewById(R.id.subbgs);

        tBackLayout = (LinearLayout)findViewById(R.id.tback);
        stickHeadLayout = (LinearLayout)findViewById(R.id.stickhead);
        textHeadLayout = (LinearLayout)findViewById(R.id.texthead);


        getResources().getDisplayMetrics();

        // The static background list shows frame thumbnails in frames mode and greeting previews
        // otherwise; BgAdapter receives this activity with the id array.
        bgsRecycler = (RecyclerView)findViewById(R.id.bgs_recycle);
        bgsRecycler.setClickable(false);


        bgsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if(layoutMode==0) {
            bgsRecycler.setAdapter(new BgAdapter(this,FrameResources.frameIds));
        } else {
            bgsRecycler.setAdapter(new BgAdapter(this,FrameResources.previewIds));
        }
        frameView = (ImageView) findViewById(R.id.iv);
        stickersButton = (ImageButton) findViewById(R.id.ib_stickers);
        doneImage = (ImageView) findViewById(R.id.doneac);
        textButton = (ImageButton) findViewById(R.id.text);
        photoButton = (ImageButton) findViewById(R.id.photo);
        okButton = (LinearLayout)findViewById(R.id.show_layout);
        applyLayout = (LinearLayout)findViewById(R.id.apply_layout);
        // Frames mode opens on frameIds[2]; greetings mode opens on previewIds[framePosition], for
        // example pos 1 shows previewIds[1].
        if(layoutMode==0) {
            frameView.setImageResource(FrameResources.frameIds[2]);
        } else {
            frameView.setImageResource(FrameResources.previewIds[framePosition]);
        }


        // The name is fixed once per creation, as "img_" followed by the current time in
        // milliseconds. The background save below reuses it with a .png ending, as it writes PNG.
        savedFileName = "img_" + String.format("%d.jpg", System.currentTimeMillis());


        // The task is only built here; it starts at the permission check below or after a granted
        // request.
        trimTask = new AsyncTask<String, String, String>() {
            @Override
            @SuppressLint("InflateParams")
            public void onPreExecute()
            {

            }
            @Override
            public String doInBackground(String... params) {
                // The scan reads the static ImageActivity.sharedBitmap on the background thread;
                // with no bitmap it does nothing and croppedBitmap stays as it was.
                Bitmap mid = ImageActivity.sharedBitmap;
                if (mid != null) {
                    try {
                        // get bounding box of non-transparent part of image
                        int left = mid.getWidth();
                        int right = -1;
                        int top = mid.getHeight();
                        int bottom = -1;

                        int width = mid.getWidth();
                        int height = mid.getHeight();
                        for (int y = 0; y < height; y++) {
                            for (int x = 0; x < width; x++) {
                                // getPixel returns ARGB, so the top byte is alpha and 0 means
                                // fully transparent.
                                int alpha = (mid.getPixel(x, y) >> 24) &  0xff;
                                if (alpha > 0)   // pixel is not 100% transparent
                                {
                                    if (x < left)
                                        left = x;
                                    if (x > right)
                                        right = x;
                                    if (y < top)
                                        top = y;
                                    if (y > bottom)
                                        bottom = y;
                                }
                            }
                        }

                        // crop bitmap to non-transparent area
                        if ((right - left)>=0 && (bottom-top)>=0) {
                            croppedBitmap = Bitmap.createBitmap(mid, left, top, right - left + 1, bottom - top + 1);
                        } else {
                        croppedBitmap = null;
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
            // The result string is not used by onPostExecute.
            return null;
            }
            @Override
            public void onPostExecute(String unused)
            {

                // onPostExecute runs on the UI thread. It writes croppedBitmap as PNG into a
                // dot-prefixed folder under external storage. PNG is lossless, so the quality
                // value of 100 has no effect. Nothing is written when no pixel is visible. Any
                // exception while writing is only printed, and the media-scan broadcast for the
                // file is sent in either case.
                if (ImageActivity.sharedBitmap!= null && croppedBitmap != null) {
                    // The file name is savedFileName with .jpg replaced by .png, so repeated saves
                    // within one creation overwrite the same file.
                    File filedir = Environment.getExternalStorageDirectory();
                    File fileWithinMyDir = new File(filedir.getAbsolutePath()+"/.NatureSavedImage");
                    fileWithinMyDir.mkdirs();
                    File file = new File(fileWithinMyDir, savedFileName.replace(".jpg", ".png"));
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The broadcast asks the media scanner to index the new file so gallery apps
                    // can list it.
                    Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    media.setData(Uri.fromFile(file));
                    sendBroadcast(media);
                }
            }
        };

        File file;

        // The temp path lies on external storage when it is mounted and in the app's private files
        // directory otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            file = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        else
            file = new File(getFilesDir(), "temp_photo.jpg");

        // Storage write access, which the save above needs, is requested at run time only from
        // API 23 on. Older versions grant it at install. The save starts once access is there.
        int hasWriteExternalPermission = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasWriteExternalPermission = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteExternalPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_STORAGE_PERMISSION);
            }
        }
        // Below API 23, or when access is already held, the trim task starts here; otherwise it
        // waits for onRequestPermissionsResult.
        if (hasWriteExternalPermission == PackageManager.PERMISSION_GRANTED) {
            trimTask.execute();
        }


        // Each tool listener below receives this activity and works through its public fields and
        // views.
        applyLayout.setVisibility(View.VISIBLE);
        // Stickers click
        stickersLayout.setOnClickListener(new StickersClickListener(this));
        // Text click
        textLayout.setOnClickListener(new TextClickListener(this));
        // Photo click
        photoLayout.setOnClickListener(new PhotoClickListener(this));


        okButton.setOnClickListener(new OkClickListener(this));

        // Frames or greetings click
        backgroundsLayout.setOnClickListener(new BackgroundsClickListener(this));
        // Done click
        doneImage.setOnClickListener(new DoneClickListener(this));

        // Tools
        fontToolLayout.setOnClickListener(new FontToolClickListener(this));
        colorToolLayout.setOnClickListener(new ColorToolClickListener(this));
        shadowToolLayout.setOnClickListener(new ShadowToolClickListener(this));

        // getExtras is non-null whenever the starting intent carried any extra, such as "value" or
        // "pos"; the frame view then gets a transparent colour filter and background.
        if (getIntent().getExtras() != null) {
            frameView.setColorFilter(Color.TRANSPARENT);
            frameView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * doInBackground only posts SaveCardRunnable to the UI thread, so that work runs on the main
     * thread and the background thread returns at once.
     */
    public class BackgroundTask extends AsyncTask<String, Void, String> {

        /**
         * Exposes the enclosing activity to holders of the task, such as SaveCardRunnable, which
         * is given the task rather than the activity.
         */
        public MainActivity getActivity() {
            return MainActivity.this;
        }

        @Override
        public String doInBackground(String... params) {
            MainActivity.this.runOnUiThread(new SaveCardRunnable(this));
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);

        }

        @Override
        public void onPostExecute(String result) {
        }

        @Override
        public void onPreExecute() {
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides controls in StickerViewSticker
        if (stickerViewSticker != null) {
            stickerViewSticker.controlsVisible = false;
            stickerViewSticker.invalidate();
            stickerViewSticker.activeSticker = null;
        }
        // Hides controls in StickerViewText
        if (stickerViewText != null) {
            stickerViewText.controlsVisible = false;
            stickerViewText.invalidate();
            stickerViewText.activeSticker = null;
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar home button closes this screen; other items go to the superclass.
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
        }
        // Only the first result is checked; once storage access is granted, the trim-and-save task
        // starts.
        if (requestCode == REQUEST_STORAGE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            trimTask.execute();
        }
    }

    /**
     * textEditor must be set before this is called, since its window token names the window whose
     * keyboard is hidden; without the input service nothing happens.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(textEditor.getWindowToken(), 0);
        }
    }
}
