#!/usr/bin/env bash
# Links src/main/res into target/skin.apk, each resource under its id in R.java,
# and writes target/robolectric.apk, the same package without its library chunk.
# Usage: tools/link-resources.sh ANDROID_JAR
set -euo pipefail
android_jar=$1
package=com.dortarex.poweramp.skin.somnium.theme
out=target
mkdir -p "$out"
awk -v package="$package" '
    / class / { type = $5 }
    / int / { sub(";", "", $7); print package ":" type "/" $5 " = " $7 }
' "src/main/java/${package//.//}/R.java" > "$out/stable-ids.txt"
aapt2 compile --dir src/main/res -o "$out/compiled-res.zip"
aapt2 link -I "$android_jar" --manifest src/main/AndroidManifest.xml \
    --package-id 0x80 --stable-ids "$out/stable-ids.txt" \
    -o "$out/skin.apk" "$out/compiled-res.zip"
java tools/StripLibraryChunk.java "$out/skin.apk" "$out/robolectric.apk"
