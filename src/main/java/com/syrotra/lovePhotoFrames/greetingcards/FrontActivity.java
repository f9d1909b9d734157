/*
 * Builds the home screen, which has a vertical list of templates and a Frames button. The button
 * opens the gallery picker, and a RESULT_OK pick is handed as a Uri to ImageActivity for cropping.
 * When read storage is not yet granted, the permission dialog shows at once; its Allow and Deny
 * buttons go to listener objects that are given this activity. A denial reported to
 * onRequestPermissionsResult shows that same dialog again. Back builds an exit dialog only while
 * dialogState is 0, so repeated presses don't stack dialogs; its Yes button dismisses it and
 * finishes.
 */
package com.syrotra.lovePhotoFrames.greetingcards;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.frames.ui.BackKeyListener;
import app.frames.ui.DialogDismissListener;
import app.frames.ui.DismissAndResetClickListener;
import app.frames.ui.PermissionRequestClickListener;
import app.frames.ui.StorageDeniedClickListener;
import app.frames.ui.TemplateAdapter;

import com.syrotra.lovePhotoFrames.greetingcards.ImageCroper.ImageActivity;

/**
 * Home: the greeting templates, the Frames button that picks a photo for a frame, the storage
 * permission dialog and the exit dialog.
 */
public class FrontActivity extends AppCompatActivity {
    /**
     * Tags the Frames pick so that onActivityResult can tell its result from any other.
     */
    public static final int PICK_FRAME_PHOTO_REQUEST_CODE = 1;
    /**
     * At 0, onBackPressed builds a new exit dialog. It is set to 1 just before that dialog shows,
     * and back presses do nothing while it stays 1.
     */
    public int dialogState;
    /**
     * Built once in onCreate and kept, so a later denial re-shows this same dialog instead of
     * building another.
     */
    public Dialog permissionDialog;
    /**
     * Set to 1 when any requested permission comes back denied.
     */
    public int permissionState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_front);
        RecyclerView templates = (RecyclerView) findViewById(R.id.template_recycler);
        templates.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        templates.setAdapter(new TemplateAdapter(this));

        findViewById(R.id.frames).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pick, PICK_FRAME_PHOTO_REQUEST_CODE);
            }
        });

        permissionDialog = newDialog("Allow storage access to pick your photos.", "Allow", "Deny");
        permissionDialog.findViewById(R.id.dialog_yes).setOnClickListener(new PermissionRequestClickListener(this));
        permissionDialog.findViewById(R.id.dialog_no).setOnClickListener(new StorageDeniedClickListener(this));
        // The dialog appears only when read access is missing; with the permission already
        // granted, home opens without it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result for another request code does nothing.
        if (requestCode == PICK_FRAME_PHOTO_REQUEST_CODE && resultCode == RESULT_OK) {
            // The picked Uri travels as the intent's data with no "datafrom" extra, which
            // ImageActivity reads as a pick from home.
            startActivity(new Intent(this, ImageActivity.class).setData(data.getData()));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One denied entry is enough to re-show the dialog and stop. An empty grantResults array,
        // as a cancelled request gives, leaves the state unchanged.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionState = 1;
                permissionDialog.show();
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (dialogState == 0) {
            final Dialog exitDialog = newDialog("Do you want to exit?", "Yes", "No");
            exitDialog.setOnKeyListener(new BackKeyListener(this));
            exitDialog.setOnDismissListener(new DialogDismissListener(this));
            exitDialog.findViewById(R.id.dialog_no).setOnClickListener(new DismissAndResetClickListener(this, exitDialog));
            exitDialog.findViewById(R.id.dialog_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    finish();
                }
            });
            // Set before show so that a second back press while the dialog is open is ignored.
            dialogState = 1;
            exitDialog.show();
        }
    }

    /**
     * Fills the custom_dialog layout with the message and the two button labels. Callers attach
     * their own click listeners to dialog_yes and dialog_no afterwards.
     */
    private Dialog newDialog(String message, String yes, String no) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog);
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        ((TextView) dialog.findViewById(R.id.dialog_yes)).setText(yes);
        ((TextView) dialog.findViewById(R.id.dialog_no)).setText(no);
        return dialog;
    }
}
