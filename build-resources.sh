#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that Maven copied into target/aar, puts their
# classes into target/aar-classes and target/classes, makes R.java for the app and each AAR with
# Debian's aapt, and packs the compiled resources, manifest and assets into target/resources.ap_,
# which Robolectric loads (named in the test_config.properties written last).
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf "$T/aar-x" "$T/aar-classes" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/aar-classes" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
res=() pkgs=()
for aar in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/aar-classes"
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt 10 reads neither android:lStar (API 31) nor the <id name="x"/> shorthand.
    find "$d/res" -name '*.xml' -exec sed -i -e 's/ android:lStar="[^"]*"//g' \
      -e '/<attr name="android:lStar"\/>/d' -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
# Kotlin reads them from aar-classes (it leaves its own output folder off the classpath), javac
# and Surefire from target/classes.
cp -r "$T/aar-classes/." "$T/classes/"
# copy-dependencies never deletes, so an old version left here would clash with the new one.
rm -rf "$T/aar"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
# androidx reads R.styleable.ColorStateListItem_android_lStar, dropped above with the attribute.
grep -rl 'int ColorStateListItem_lStar' "$T/generated-sources/r" | xargs -r sed -i \
  's/^\(\s*public static \(final \)\?int \)ColorStateListItem_lStar\(\s*=\s*[0-9]*;\)/&\n\1ColorStateListItem_android_lStar\3/'
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.mimerio.innovative.free
PROPS
