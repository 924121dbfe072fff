#!/bin/bash
# Runs at generate-sources: unpacks the AARs, compiles every resource with Debian's aapt into R
# and the resource APK Robolectric reads, and copies the sources that compile into target/main-sources
# (build/excluded.txt lists, one a line, the files of src/main/java that do not compile yet).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/ids/values

# 1. sources
rm -rf $T/main-sources
mkdir -p $T/main-sources
excluded=$(grep -v '^\s*#' build/excluded.txt 2>/dev/null | sed '/^\s*$/d' || true)
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \)) | sed 's|^\./||' | while read -r f; do
    if ! grep -qxF "$f" <<<"$excluded"; then
        mkdir -p "$T/main-sources/$(dirname "$f")"
        cp "src/main/java/$f" "$T/main-sources/$f"
    fi
done

# 2. AARs: classes onto the class path, resources collected and made readable for aapt
res_args=()
packages=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'META-INF/*'; done
        if [ -d "$dir/res" ]; then
            find "$dir/res" -maxdepth 1 -type d -name '*-v3[0-9]*' -exec rm -rf {} +
            find "$dir/res" -path '*values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
                -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
                -e 's|(<attr [^>]*name="android:[^"]*"[^>]*)\sformat="[^"]*"|\1|g' -e 's|(<attr)\s+format="[^"]*"([^>]*name="android:)|\1\2|g' \
                -e 's|<attr name="android:lStar"\s*/>|<attr name="android:fontVariationSettings"/>|' -e '/android:lStar/d' \
                -e 's|<dimen name="([^"]*)">([0-9.]+%)</dimen>|<item type="dimen" format="fraction" name="\1">\2</item>|g'
        fi
        touch "$dir/.done"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

# 3. every @+id of every layout, declared before the layouts that refer to it
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res $T/aar/*/res 2>/dev/null | sed 's|@+id/||' | sort -u |
        sed 's|.*|    <item type="id" name="&"/>|'
    echo '</resources>'
} > $T/ids/values/ids.xml

# 4. aapt: R for the app, its consent SDK, its ad SDK and each AAR, and the resource APK
extra=$(IFS=:; echo "com.dorrotro.mobile_sdk:com.valtator.render:${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res -S $T/ids "${res_args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
# AndroidX core reads android:lStar (API 31), which this framework-res lacks: it stands under a placeholder
grep -rl 'ColorStateListItem_android_fontVariationSettings' $T/generated-sources/r | xargs -r sed -i \
    's/ColorStateListItem_android_fontVariationSettings/ColorStateListItem_android_lStar/g'
