#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that target/aars holds, puts their classes on the
# class path (target/classes), compiles the resources with Debian's aapt into R.java for every R
# package and into target/app.ap_ for Robolectric, and mirrors the sources that Kotlin compiles
# (src/main/java less the files that pom.xml excludes).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-res $T/generated-sources/r $T/kotlin-src
mkdir -p $T/aar $T/aar-res $T/classes $T/generated-sources/r $T/kotlin-src

# The app's own R packages (imported by the code) beside the manifest's package.
PACKAGES="obrenor:com.filter.camera.lite:com.filter.camera.lite.store:org.lorvaria.mediation.ssp:com.google.android.material"
RES_ARGS=(-S src/main/res)
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d $T/classes; fi
        done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        cp -r "$dir/res" $T/aar-res/$name
        # This aapt rejects the <id name="..."/> tag, an android: attribute given a format again,
        # and a layout's reference to an id that a later view declares: rewrite each.
        find $T/aar-res/$name -name '*.xml' -print0 | xargs -0 -r sed -i \
            -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
        find $T/aar-res/$name -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
        RES_ARGS+=(-S $T/aar-res/$name)
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        if [ -n "$pkg" ]; then PACKAGES="$PACKAGES:$pkg"; fi
    fi
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
    "${RES_ARGS[@]}" "${ASSETS[@]}" -I $FRAMEWORK --extra-packages "$PACKAGES" -F $T/app.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.oneandroid.cuthorcts
EOF

# Kotlin reads the same sources as javac: the files named in pom.xml's <exclude> lines stay out.
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \)) | sort > $T/all-sources.txt
sed -n 's#.*<exclude>\*\*/\(.*\)</exclude>.*#\1#p' pom.xml > $T/excluded.txt
while read -r f; do
    base=${f#./}
    if ! grep -qxF "$base" $T/excluded.txt && ! grep -qxF "$(basename "$base")" $T/excluded.txt; then
        mkdir -p "$T/kotlin-src/$(dirname "$base")" && cp "src/main/java/$base" "$T/kotlin-src/$base"
    fi
done < $T/all-sources.txt
