#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aars (classes into target/classes, res/ for aapt), then runs Debian's aapt to make R (static final ids)
# for the app and every package that names an R, and the resource package and config that Robolectric reads.
set -euo pipefail
framework_res=$1
base=$(pwd)
t=$base/target
mkdir -p "$t/classes" "$t/aar-res" "$t/generated-sources/aapt" "$t/test-classes/com/android/tools"
extra=com.cyvirex.promolab:com.cysanix.pushlab:org.zenvovan.inappbilling:com.jaygoo.widget:com.firebase.ui.auth
res_args=(-S "$base/src/main/res")
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar-res/$name
  if [ ! -f "$t/classes/.aar-$name" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null; done
    # aapt 1 refuses top-level <id name=".."/> tags: write them as <item type="id"/>.
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"[^/]*/>|<item type="id" name="\1"/>|g' {} +
    touch "$t/classes/.aar-$name"
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && extra=$extra:$pkg
done
# The app's assets merged with the AARs' (e.g. libphonenumber's metadata), as Android's build merges them.
assets=$t/merged-assets
rm -rf "$assets"; mkdir -p "$assets"; cp -r "$base/src/main/assets/." "$assets/"
for dir in "$t"/aar-res/*; do [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$assets/"; done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$assets" \
  -I "$framework_res" -J "$t/generated-sources/aapt" --extra-packages "$extra" \
  -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.draranor.image_to_text_OCR_scanner
PROPS
