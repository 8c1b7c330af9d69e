#!/usr/bin/env bash
# Build step (Maven's generate-sources): unpacks the AARs that Maven copied into target/aars,
# puts their classes on the class paths, compiles the app's and the libraries' resources with
# Debian's aapt into target/app.apk, writes the libraries' R classes and Robolectric's
# test_config.properties. See ../shared/NOTES.md for why each rewrite is needed.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/libres $T/generated-sources/r $T/apk-gen
mkdir -p $T/aar $T/libres $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/apk-gen

unpack_classes() { # aar-dir dest
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  return 0
}

libdirs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar/$name
  unzip -qo "$aar" -d "$d"
  unpack_classes "$d" $T/classes
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$T/libres/$name"
    libdirs+=(-S "$T/libres/$name")
  fi
done
for aar in $T/test-aars/*.aar; do
  name=$(basename "$aar" .aar)
  [ -f "$T/aars/$name.aar" ] && continue
  unzip -qo "$aar" -d "$T/aar/test-$name"
  unpack_classes "$T/aar/test-$name" $T/test-classes
done

# Library syntax that aapt 1 rejects
find $T/libres -path '*/values*/*.xml' -print0 | xargs -0 sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
  -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g'
find $T/libres -path '*/layout*/*.xml' -print0 | xargs -0 sed -i -e 's#="@id/#="@+id/#g'

aapt package -f --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${libdirs[@]}" \
  -I $FRAMEWORK -F $T/app.apk -J $T/apk-gen --output-text-symbols $T/apk-gen

# Type ids as R.java gives them, library R classes, and Robolectric's view of the build
python3 build/aapt_post.py $T/app.apk $T/apk-gen/R.txt $T/aar $T/generated-sources/r

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.apk
android_custom_package=com.zalvedex.imagetopdf
EOF
