# Run by Maven before compiling: unpacks the AARs that Maven copied to target/aar (their classes
# join target/classes), then compiles the resources with Debian's aapt into target/res.apk and the
# R sources under target/r, and tells Robolectric where they are.
set -e
T=$PWD/target
[ -f $T/res.apk ] && [ -z "$(find pom.xml src/main/res src/main/assets src/main/AndroidManifest.xml -newer $T/res.apk)" ] && exit 0
rm -rf $T/aars $T/r
mkdir -p $T/aars $T/classes $T/r $T/test-classes/com/android/tools
res=
pkgs=
for a in $T/aar/*.aar; do
  d=$T/aars/$(basename $a .aar)
  unzip -qo $a -d $d -x 'jni/*' 2>/dev/null
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $T/classes; done
  # only DrawerImageLoader is used; the drawer's resources need libraries left out
  case $a in *materialdrawer*) continue ;; esac
  if [ -d $d/res ]; then
    find $d/res -name '*.xml' -path '*values*' | xargs -r sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g'
    find $d/res -name '*.xml' -path '*layout*' | xargs -r sed -i 's/"@id\//"@+id\//g'
    res="$res -S $d/res"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  case $p in androidx.lifecycle.viewmodel.savedstate) ;; *) pkgs="$pkgs:$p" ;; esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res $res -A src/main/assets --extra-packages ${pkgs#:} -J $T/r -F $T/res.apk
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.apps.tv9live.tv9bharatvarshliveapp\n' \
  $T/res.apk $PWD/src/main/AndroidManifest.xml > $T/test-classes/com/android/tools/test_config.properties
