#!/usr/bin/env bash
# Prepares Android bits that Maven cannot: AAR classes on the class path, aapt R.java + resources.ap_,
# and Robolectric's test_config.properties.   usage: android-prep.sh <basedir> <targetdir> <android-all.jar>
set -euo pipefail
BASE=$1; T=$2; ANDROID_ALL=$3
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AARF=$T/aar-files; AARS=$T/aars
mkdir -p "$AARS" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt"

# 1. unzip each AAR once into target/aars/<groupId.artifactId-version>/
extract() { # $1 aar file, $2 dest classes dir
  local a=$1 name d; name=$(basename "$a" .aar); d=$AARS/$name
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"; touch "$d/.done"
  fi
  # classes.jar (+ libs/*.jar) straight into the output dir that is already on every class path
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2"
  done
  true
}
for a in "$AARF"/main/*.aar; do extract "$a" "$T/classes"; done
for a in "$AARF"/all/*.aar; do   # test-only AARs (androidx.test:monitor, core, espresso-idling-resource)
  [ -f "$AARF/main/$(basename "$a")" ] || extract "$a" "$T/test-classes"
done

# dagger-android-support 2.22.1 and ratingdialog 1.0.8 name android.support.* types: rewrite them to AndroidX (what Jetifier does)
java --add-exports java.base/jdk.internal.org.objectweb.asm=ALL-UNNAMED \
     --add-exports java.base/jdk.internal.org.objectweb.asm.commons=ALL-UNNAMED \
     "$BASE/tools/Jetify.java" "$T/classes/dagger/android/support" "$T/classes/com/codemybrainsout/ratingdialog"

# 2. aapt: app res first (highest priority), then every main AAR's res as overlay
RES_ARGS=(-S "$BASE/src/main/res"); PKGS=()
for a in "$AARF"/main/*.aar; do
  d=$AARS/$(basename "$a" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  # a library needs its own R class at run time only if it has an R.txt with entries
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSET_ARGS=(); [ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")
# AAR res are written for aapt2: patch what aapt v1 rejects (all -S dirs except the app's own)
LIBRES=(); for ((i=3; i<${#RES_ARGS[@]}; i+=2)); do LIBRES+=("${RES_ARGS[$i]}"); done
python3 "$BASE/tools/fix-aar-res.py" "$FRAMEWORK" "$T/aapt-missing-android-attrs.json" "${LIBRES[@]}"

rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/aapt" \
  --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
set +x
# put back the android: attrs (e.g. android:lStar) that aapt v1 could not know into R.styleable arrays
python3 "$BASE/tools/fix-r-java.py" "$T/aapt-missing-android-attrs.json" "$ANDROID_ALL" "$T/generated-sources/aapt" "$APP_PKG"

# 3. Robolectric build-system properties (what AGP writes for Gradle builds)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
