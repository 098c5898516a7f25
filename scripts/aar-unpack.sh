#!/usr/bin/env bash
# android-libs, process-resources: unzip the copied AARs. classes.jar and libs/*.jar -> target/classes (test AARs ->
# target/test-classes); res -> target/aar-res/<aar>/res through fix-res.py; target/aar-res/packages.txt lists
# "<res dir> <manifest package>" for aapt.sh.
set -euo pipefail
target=$1
here=$(cd "$(dirname "$0")" && pwd)
out=$target/aar-res
rm -rf "$out" && mkdir -p "$out" "$target/classes" "$target/test-classes"
: > "$out/packages.txt"
for scope in provided compile test; do
  [ -d "$target/aars/$scope" ] || continue
  dest=$target/classes; [ $scope = test ] && dest=$target/test-classes
  for aar in "$target/aars/$scope"/*.aar; do
    name=$(basename "$aar" .aar)
    tmp=$out/.tmp/$name
    mkdir -p "$tmp"
    unzip -qo "$aar" -d "$tmp"
    if [ -f "$tmp/classes.jar" ]; then
      unzip -qo "$tmp/classes.jar" -d "$dest" -x 'META-INF/*.kotlin_module' 'module-info.class' || [ $? = 11 ]
      # keep kotlin_module files: top-level functions of AARs need them
      unzip -qo "$tmp/classes.jar" 'META-INF/*.kotlin_module' -d "$dest" 2>/dev/null || true
    fi
    for jar in "$tmp"/libs/*.jar; do [ -f "$jar" ] && { unzip -qo "$jar" -d "$dest" -x 'module-info.class' || [ $? = 11 ]; }; done
    if [ $scope != test ] && [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
      pkg=$(python3 -c "import re,sys;print(re.search(r'package=\"([^\"]+)\"',open(sys.argv[1]).read()).group(1))" "$tmp/AndroidManifest.xml")
      python3 "$here/fix-res.py" "$tmp/res" "$out/$name/res"
      echo "$out/$name/res $pkg" >> "$out/packages.txt"
    fi
  done
done
rm -rf "$out/.tmp"
