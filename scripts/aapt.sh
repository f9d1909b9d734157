#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to
# target/classes, their resources are linked with the app's by aapt into target/resources.ap_ and
# the R classes into target/generated-sources/r.
set -euo pipefail
framework_res="$1"
out=target
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/aar"
res_args=(-S src/main/res)
packages=()
for aar in "$out"/aars/*.aar; do
    dir="$out/aar/$(basename "$aar" .aar)"
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$out/classes"
    done
    if [ -d "$dir/res" ]; then
        # aapt 1 knows no <id name=...> shorthand of aapt 2.
        find "$dir/res" -name '*.xml' -path '*/values*' -exec \
            sed -i -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" \
    "${res_args[@]}" -A src/main/assets --extra-packages "$extra" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
