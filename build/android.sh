#!/usr/bin/env bash
# Puts the AARs' classes on the class path and links the app's resources with Debian's aapt.
# Run by Maven at generate-sources (pom.xml); needs the Debian packages aapt and android-framework-res.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=(-S src/main/res)
pkgs=()
for aar in "$T"/aar/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # Debian's aapt (Android 10) knows neither <id name=""/>, the API 31 attribute lStar, a new format
    # for a framework attribute, nor an @id that a layout defines further down.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e '/<attr name="android:lStar"/d' -e '/<item name="android:lStar"/d' -e 's#android:lStar="[^"]*"##g' -e 's#"@id/#"@+id/#g'
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}"):androidx.databinding.library
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
top=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$top/$T/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.garsavex.okcam
PROPS
# androidx.core reads ColorStateListItem_android_lStar, an attribute the old framework lacks (dropped
# above): point it at the library's own lStar of the same styleable.
find "$T/generated-sources/r" -name R.java -exec sed -i -E \
  's/^( *)public static final int (\w+)_lStar = ([0-9]+);/&\n\1public static final int \2_android_lStar = \3;/' {} +
