#!/usr/bin/env bash
# Build step run by Maven in generate-sources: puts each AAR's classes on the class path
# (unzipped into target/classes, the test AARs into target/test-classes), copies each AAR's
# res/ with the three edits that Debian's aapt (v1) needs, and runs aapt to make R.java for the
# app, com.haier.lime and the library packages, and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar-res

unpack_classes() { # aar, destination
  local tmp; tmp=$(mktemp -d)
  unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -x 'META-INF/*' -d "$tmp/out"
  done
  # SmartRefreshLayout's classes name the old support library: point them at AndroidX
  case $(basename "$1") in refresh-*) python3 build-tools/jetify.py "$tmp/out";; esac
  [ -d "$tmp/out" ] && cp -r "$tmp/out/." "$2"
  rm -rf "$tmp"
}

for aar in $T/aar/test/*.aar; do [ -f "$aar" ] && unpack_classes "$aar" $T/test-classes; done

libraries=()
resdirs=()
for aar in $T/aar/main/*.aar; do
  name=$(basename "$aar" .aar)
  unpack_classes "$aar" $T/classes
  out=$T/aar-res/$name
  rm -rf "$out"; mkdir -p "$out"
  unzip -q -o "$aar" 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$out" 2>/dev/null || true
  [ -d "$out/res" ] || continue
  resdirs+=("$name")
  [ -s "$out/R.txt" ] && libraries+=("$name")
  find "$out/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e 's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g; s/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="$1"/g'
  find "$out/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r perl -pi -e 's/"\@id\//"\@+id\//g'
done

# the app's res first (the first -S wins), then material and appcompat, then the rest
args=(-S src/main/res)
for first in material-1.3.0 appcompat-1.3.1; do args+=(-S "$T/aar-res/$first/res"); done
for name in "${resdirs[@]}"; do
  case $name in material-1.3.0|appcompat-1.3.1) ;; *) args+=(-S "$T/aar-res/$name/res");; esac
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)

rm -rf $T/generated-sources/r $T/generated-sources/r-lib $T/r-symbols; mkdir -p $T/generated-sources/r $T/r-symbols
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml "${args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" --auto-add-overlay -0 mp4 --extra-packages com.haier.lime \
  --output-text-symbols $T/r-symbols -F $T/app.ap_

# each library's R holds the symbols of its own R.txt, with the values the app's resource package gives them
for name in "${libraries[@]}"; do
  out=$T/aar-res/$name
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
  dir=$T/generated-sources/r-lib/${pkg//.//}
  mkdir -p "$dir"
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3; $1 = $2 = $3 = ""; val[k] = substr($0, 4); next }
    ($2 " " $3) in val { t = $2; if (!(t in seen)) { seen[t] = 1; order[++n] = t }
      body[t] = body[t] "    public static " ($1 == "int" ? "int " : "int[] ") $3 " = " val[$2 " " $3] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}" }' $T/r-symbols/R.txt "$out/R.txt" > "$dir/R.java"
done
