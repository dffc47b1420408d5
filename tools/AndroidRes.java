/*
 * Turns the AARs that Maven resolved, plus the app's res directory, into what kotlinc, javac and
 * Robolectric need, without Gradle or the Android SDK. main drives a single pass. It unpacks the
 * AARs under BUILDDIR/aar and lets ResFixer rewrite their values files and a fresh copy of the
 * app's res. It then runs aapt once over all of them, reads aapt's R.txt to write the R classes,
 * and hands the copied res to ViewBindingGen. A stamp file and a saved macro table let later runs
 * skip the unpacking and library rewriting, since ResFixer edits the library res in place.
 * Generated sources go through writeIfChanged.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * The resource part of an Android build, for plain Maven (no Gradle, no Android SDK).
 * Runs as a single-file Java program from exec-maven-plugin in generate-sources:
 *   java tools/AndroidRes.java BASEDIR BUILDDIR APP_PACKAGE [AAPT] [FRAMEWORK_RES_APK]
 *
 *  1. unpacks every AAR listed in BUILDDIR/aar-main.txt and aar-test.txt (written just before by
 *     maven-dependency-plugin:build-classpath with includeTypes=aar): classes.jar and libs/*.jar
 *     into BUILDDIR/classes (main) or BUILDDIR/test-classes (test-only AARs), so that kotlinc,
 *     javac and surefire see them; res/ under BUILDDIR/aar/NAME/res;
 *  2. rewrites the few AAPT2-only constructs that Android 10's aapt rejects (ResFixer below), in
 *     the AARs' res (once per AAR set) and in a copy of src/main/res (BUILDDIR/res-app, every run);
 *  3. builds BUILDDIR/framework-shim.apk from tools/framework-shim (API 30-35 framework symbols,
 *     real ids) and runs aapt package: app res (the copy) first, then the libraries' res in the order given
 *     (dependents before dependencies), --auto-add-overlay, -I framework-res.apk -I the shim;
 *     output: the resource APK BUILDDIR/resources.ap_ and R.txt;
 *  4. writes R classes from that R.txt: the app's (all symbols, final fields) into
 *     generated-sources/android, and one per library package (the symbols of the library's own R.txt,
 *     non-final, as the Android Gradle plugin does), test-only libraries' into generated-test-sources/android;
 *  5. writes ViewBinding classes (APP_PACKAGE.databinding.XxxBinding) for the app's layouts;
 *  6. writes test-classes/com/android/tools/test_config.properties for Robolectric.
 */
public class AndroidRes {
    /**
     * Arguments are positional: AAPT defaults to an aapt on the PATH and FRAMEWORK_RES_APK to a
     * fixed system path, so only the first three are required.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path build = Paths.get(args[1]).toAbsolutePath();
        String appPackage = args[2];
        String aapt = args.length > 3 ? args[3] : "aapt";
        String frameworkRes = args.length > 4 ? args[4] : "/usr/share/android-framework-res/framework-res.apk";
        long t0 = System.currentTimeMillis();

        List<Path> mainAars = readList(build.resolve("aar-main.txt"));
        List<Path> testAars = readList(build.resolve("aar-test.txt"));
        // An AAR on both lists counts as main only: it is unpacked into classes and its R class
        // goes to the main sources.
        testAars.removeAll(mainAars);

        Path aarDir = build.resolve("aar");
        Path classes = build.resolve("classes");
        Path testClasses = build.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        // unpack and fix up again only when the list of AARs (or this tool) changed
        Path stamp = aarDir.resolve(".inputs");
        // The stamp holds both lists and the tool's modification time. List.toString prints every
        // path in order, so any change to the AAR set, its order or this file makes the run fresh.
        String inputs = mainAars + "\n" + testAars + "\n"
                + Files.getLastModifiedTime(base.resolve("tools/AndroidRes.java"));
        boolean fresh = !(Files.exists(stamp) && Files.readString(stamp).equals(inputs));
        if (fresh) {
            // Clears every earlier unpacking, including the rewritten res, the saved macros, the
            // generated ids and the stamp itself, so a fresh run rebuilds them all from the AAR
            // files.
            deleteTree(aarDir);
            Files.createDirectories(aarDir);
        }

        // Filled in pass order, so res dirs follow the AAR lists; aapt later reads that order as
        // priority.
        List<Path> libRes = new ArrayList<>();
        Map<String, Path> libRTxt = new LinkedHashMap<>();   // library package -> its R.txt
        Set<String> testOnlyPackages = new HashSet<>();
        // Pass 0 walks the main AARs and pass 1 the test-only ones. A package already registered
        // in pass 0 is not registered again in pass 1 because of the containsKey check, so it
        // stays out of testOnlyPackages.
        for (int pass = 0; pass < 2; pass++) {
            for (Path aar : pass == 0 ? mainAars : testAars) {
                Path dir = aarDir.resolve(dirName(aar));
                if (fresh) {
                    Path into = pass == 0 ? classes : testClasses;
                    unzip(aar, dir);
                    Path classesJar = dir.resolve("classes.jar");
                    // Jars unpack over each other with REPLACE_EXISTING, so when two jars hold the
                    // same class file the one unpacked last wins.
                    if (Files.exists(classesJar)) unzip(classesJar, into);
                    Path libs = dir.resolve("libs");
                    if (Files.isDirectory(libs)) {
                        try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
                            for (Path jar : ds) unzip(jar, into);
                        }
                    }
                }
                // On a run that is not fresh, res and R.txt are still read from the directories
                // the earlier run left, so libRes and libRTxt come out the same either way. A res
                // dir holding only empty folders gets no -S.
                Path res = dir.resolve("res");
                if (Files.isDirectory(res) && hasFiles(res)) libRes.add(res);
                String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
                Path rTxt = dir.resolve("R.txt");
                // A library gets an R class only with its own package (not the app's), a non-empty
                // R.txt, and only the first time that package appears. For example, two AARs
                // declaring the same package share the first one's R.txt.
                if (pkg != null && !pkg.equals(appPackage) && Files.exists(rTxt) && Files.size(rTxt) > 0
                        && !libRTxt.containsKey(pkg)) {
                    libRTxt.put(pkg, rTxt);
                    if (pass == 1) testOnlyPackages.add(pkg);
                }
            }
        }
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");

        // aapt reads a fixed-up copy of the app's res too (an AGP-built app may use <macro>, <id>, 30% dimens...);
        // aapt's messages about app resources therefore name build/res-app/..., same relative paths
        Path appResCopy = build.resolve("res-app");
        // Rebuilt every run because fixValues and the macro expansion edit the copy in place;
        // src/main/res itself is only read.
        deleteTree(appResCopy);
        if (Files.isDirectory(appRes)) copyTree(appRes, appResCopy);
        Path macroFile = aarDir.resolve("_macros.properties");
        Properties macros = new Properties();
        // Library macros exist in the unpacked res only until fixValues strips them. A fresh run
        // therefore saves them to the properties file, and later runs load them back instead of
        // scanning files that no longer contain them.
        if (fresh) {
            macros.putAll(ResFixer.fixValues(libRes));
            try (Writer w = Files.newBufferedWriter(macroFile)) { macros.store(w, "macros of the AARs' res"); }
        } else if (Files.exists(macroFile)) {
            try (Reader r = Files.newBufferedReader(macroFile)) { macros.load(r); }
        }
        // App macros are gathered every run and added last, so an app macro overrides a library
        // macro of the same name.
        macros.putAll(ResFixer.fixValues(List.of(appResCopy)));
        List<Path> withApp = new ArrayList<>(libRes);
        withApp.add(appResCopy);
        // Library files need expanding only after a fresh unpacking, while the app copy is new
        // each run. Expansion comes after both fixValues calls because any file may use a macro
        // defined in another dir; ids are always collected from all dirs.
        ResFixer.expandMacrosAndDeclareIds(fresh ? withApp : List.of(appResCopy), withApp, macros, aarDir.resolve("_ids/res"));
        // Written only after the rewriting succeeded; an exception above leaves no matching stamp,
        // so the next run starts fresh again.
        if (fresh) Files.writeString(stamp, inputs);
        Path appAssets = base.resolve("src/main/assets");
        Path apk = build.resolve("resources.ap_");

        // API 30-35 framework resources that Debian's framework-res.apk (API 29) lacks
        Path shim = build.resolve("framework-shim.apk");
        Path shimSrc = base.resolve("tools/framework-shim");
        // The shim is rebuilt when it is missing or older than its public.xml; edits elsewhere
        // under framework-shim alone do not trigger a rebuild.
        if (!Files.exists(shim) || Files.getLastModifiedTime(shim).compareTo(
                Files.getLastModifiedTime(shimSrc.resolve("res/values/public.xml"))) < 0) {
            run(build, List.of(aapt, "package", "-f", "-x", "-M", shimSrc.resolve("AndroidManifest.xml").toString(),
                    "-S", shimSrc.resolve("res").toString(), "-I", frameworkRes, "-F", shim.toString()));
        }

        // aapt's R.java is not used: with --extra-packages it writes a full copy per library
        // (2.6 MB each here); its R.txt (--output-text-symbols) is, to write lean R classes
        Path aaptOut = build.resolve("aapt-out");
        // Emptied each run so the R.txt read below comes only from this aapt call.
        deleteTree(aaptOut);
        Files.createDirectories(aaptOut);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay",
                "-m", "-J", aaptOut.toString(), "--output-text-symbols", aaptOut.toString(),
                "-M", manifest.toString(), "-I", frameworkRes, "-I", shim.toString(), "-F", apk.toString()));
        // aapt gives the first -S that defines a resource precedence: here that is the app copy,
        // then libraries in list order, then the generated ids. --auto-add-overlay lets later dirs
        // add resources the earlier ones lack.
        cmd.add("-S");
        cmd.add(appResCopy.toString());
        for (Path r : libRes) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        Path ids = aarDir.resolve("_ids/res");
        if (Files.isDirectory(ids)) {
            cmd.add("-S");
            cmd.add(ids.toString());
        }
        if (Files.isDirectory(appAssets)) {   // aapt takes one -A; library assets are not merged here
            cmd.add("-A");
            cmd.add(appAssets.toString());
        }
        // Saved before running, joined with shell line continuations, so that run's failure
        // message can point to a command that can be replayed.
        Files.write(build.resolve("aapt-command.txt"), List.of(String.join(" \\\n  ", cmd)));
        run(build, cmd);

        Path rDir = build.resolve("generated-sources/android");
        Path testRDir = build.resolve("generated-test-sources/android");
        // Keys are "type name", e.g. "attr colorPrimary", so each library symbol can be matched to
        // the value aapt assigned in this build.
        Map<String, String[]> all = readRTxt(aaptOut.resolve("R.txt"));
        // The app's R carries every symbol, library ones included, as final fields.
        writeR(rDir, appPackage, all.values(), true);
        int missing = 0;
        // missing counts library symbols that the merged R.txt lacks; those are left out of that
        // library's R class.
        for (Map.Entry<String, Path> e : libRTxt.entrySet()) {
            List<String[]> mine = new ArrayList<>();
            // Only the keys of the library's own R.txt are used; the values all come from the
            // merged R.txt of this aapt run.
            for (String key : readRTxt(e.getValue()).keySet()) {
                String[] v = all.get(key);
                if (v == null) missing++;   // stale symbols of an older dependency version: code does not use them
                else mine.add(v);
            }
            // A test-only library's R goes to the test sources, out of reach of the main code.
            writeR(testOnlyPackages.contains(e.getKey()) ? testRDir : rDir, e.getKey(), mine, false);
        }

        // Reads the copied res, so bindings see the same layouts that aapt compiled.
        int bindings = ViewBindingGen.generate(appResCopy, rDir, appPackage);

        Path props = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        // Robolectric finds this file on the test classpath; it points at the source manifest, the
        // resource APK just built and the app package.
        Files.write(props, List.of(
                "android_merged_manifest=" + manifest,
                "android_resource_apk=" + apk,
                "android_custom_package=" + appPackage));
        // The R class count adds one for the app's own.
        System.out.printf("AndroidRes: %d main + %d test-only AARs, %d res dirs, %d R classes (%d stale library symbols left out), %d view bindings, %d ms%n",
                mainAars.size(), testAars.size(), libRes.size(), libRTxt.size() + 1, missing, bindings, System.currentTimeMillis() - t0);
    }

    /** .../androidx/core/core/1.13.1/core-1.13.1.aar -> core.core-1.13.1 (androidx.test:core stays apart). */
    static String dirName(Path aar) {
        // Goes up three levels (version dir, artifact dir, last group segment), so same-named
        // artifacts of different groups get different directories. For example,
        // androidx/test/core/1.5.0/core-1.5.0.aar gives test.core-1.5.0.
        Path groupTail = aar.getParent().getParent().getParent().getFileName();
        return groupTail + "." + aar.getFileName().toString().replaceAll("\\.aar$", "");
    }

    static void run(Path build, List<String> cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output, with stderr merged in, is read before waitFor, so a process writing more
        // than the pipe buffer holds cannot stall waiting for a reader.
        String out = new String(p.getInputStream().readAllBytes());
        int rc = p.waitFor();
        StringBuilder kept = new StringBuilder();
        for (String line : out.split("\n")) {
            // aapt 10 complains about every lookup that lands in the shim package: noise
            if (line.contains("ResourceType W") || line.startsWith("warning: Package not found for resource #0101")
                    || line.isBlank()) continue;
            kept.append(line).append('\n');
        }
        System.out.print(kept);
        // Filtering happens before the exit check, so the remaining messages are printed even when
        // the tool failed.
        if (rc != 0) throw new RuntimeException(cmd.get(0) + " failed with exit code " + rc
                + " (command in " + build.resolve("aapt-command.txt") + ")");
    }

    /** R.txt lines: "int attr foo 0x7f010000", "int[] styleable Foo { 0x7f010000, 0x7f010001 }", "int styleable Foo_bar 0". */
    static Map<String, String[]> readRTxt(Path f) throws IOException {
        Map<String, String[]> out = new LinkedHashMap<>();
        for (String line : Files.readAllLines(f)) {
            // Splits into at most four parts so an array value keeps its spaces. "int[] styleable
            // Foo { 0x7f010000, 0x7f010001 }" gives "int[]", "styleable", "Foo" and "{ 0x7f010000,
            // 0x7f010001 }". Shorter lines are skipped, and a repeated key keeps the later line's
            // parts.
            String[] p = line.trim().split(" ", 4);
            if (p.length == 4) out.put(p[1] + " " + p[2], p);
        }
        return out;
    }

    static void writeR(Path rDir, String pkg, Collection<String[]> syms, boolean isFinal) throws IOException {
        // The TreeMap sorts inner classes by type name, so output for the same symbols is
        // identical and writeIfChanged can keep the timestamp; fields keep the order of syms.
        Map<String, StringBuilder> byType = new TreeMap<>();
        String mod = isFinal ? "public static final " : "public static ";
        for (String[] p : syms) {
            // Array values lose the spaces just inside the braces, e.g. "{ 0x7f010000, 0x7f010001
            // }" becomes "{0x7f010000, 0x7f010001}", a Java array initializer; plain values are
            // copied as they are.
            String value = p[3].startsWith("{") ? "{" + p[3].substring(1, p[3].length() - 1).trim() + "}" : p[3];
            byType.computeIfAbsent(p[1], k -> new StringBuilder())
                    .append("    ").append(mod).append(p[0]).append(' ').append(p[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("/* generated by tools/AndroidRes.java from aapt's R.txt */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
        for (Map.Entry<String, StringBuilder> t : byType.entrySet()) {
            src.append("  public static final class ").append(t.getKey()).append(" {\n    private ")
                    .append(t.getKey()).append("() {}\n").append(t.getValue()).append("  }\n");
        }
        // Placed under the package's directories, e.g. androidx.core gives androidx/core/R.java.
        Path f = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        String text = src.append("}\n").toString();
        writeIfChanged(f, text);
    }

    /** An unchanged generated file keeps its timestamp, so that javac's stale-source check can skip work. */
    static void writeIfChanged(Path f, String text) throws IOException {
        Files.createDirectories(f.getParent());
        if (!Files.exists(f) || !Files.readString(f).equals(text)) Files.writeString(f, text);
    }

    static List<Path> readList(Path f) throws IOException {
        List<Path> out = new ArrayList<>();
        // A missing or blank list file means no AARs of that kind.
        if (!Files.exists(f)) return out;
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return out;
        // Entries are split on the platform path separator (':' on Linux), as build-classpath
        // writes them, and each is trimmed.
        for (String e : s.split(Pattern.quote(File.pathSeparator))) out.add(Paths.get(e.trim()));
        return out;
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (var st = Files.walk(dir)) {
            // True when a regular file exists at any depth.
            return st.anyMatch(Files::isRegularFile);
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." in the text, allowing spaces around '='. No file or no
        // match gives null, which keeps the AAR from getting an R class.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void unzip(Path zip, Path dest) throws IOException {
        Files.createDirectories(dest);
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                // Each entry path is normalized and must stay under dest; an entry such as ../x
                // throws IOException and ends the build.
                Path to = dest.resolve(e.getName()).normalize();
                if (!to.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
                if (e.isDirectory()) {
                    Files.createDirectories(to);
                } else {
                    Files.createDirectories(to.getParent());
                    // Copies the current entry only: ZipInputStream reports end of stream at the
                    // entry's end.
                    Files.copy(zin, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (var st = Files.walk(from)) {
            // Files.walk yields a directory before its contents, so each target directory exists
            // before files are copied into it. The relative path goes through toString so it
            // resolves even across file systems, and COPY_ATTRIBUTES keeps modification times.
            for (Path f : (Iterable<Path>) st::iterator) {
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var st = Files.walk(p)) {
            // Reverse order puts each path before its parent, so directories are already empty
            // when deleted; a failed delete is ignored.
            st.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
    }

    /** Rewrites what AAPT2-era AARs contain and Android 10's aapt rejects. */
    static class ResFixer {
        /**
         * Matches both <id name="x"/> and <id name="x">text</id>; the rewrite drops any text.
         */
        static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>[^<]*</id>)");
        /**
         * Non-greedy with DOTALL, so a multi-line macro ends at its own closing tag; trailing
         * whitespace is consumed so removal leaves no blank line.
         */
        static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
        static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
        /**
         * Leading whitespace is part of the match, so a dropped duplicate takes its indentation
         * with it; both self-closing attrs and attrs with a body (enum or flag values) match.
         */
        static final Pattern ATTR = Pattern.compile("\\s*<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
        static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
        /**
         * Matches a number with % or %p, such as 30% or -12.5%p; ordinary dimens like 16dp are
         * left alone.
         */
        static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
        static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");

        /**
         * Collects every .xml file at any depth; a dir that does not exist is skipped.
         */
        static List<Path> xmlFiles(List<Path> resDirs) throws IOException {
            List<Path> xmls = new ArrayList<>();
            for (Path res : resDirs) {
                if (!Files.isDirectory(res)) continue;
                try (var st = Files.walk(res)) {
                    st.filter(f -> f.toString().endsWith(".xml")).forEach(xmls::add);
                }
            }
            return xmls;
        }

        /** Rewrites the values files in place; returns the <macro> definitions it removed. */
        static Map<String, String> fixValues(List<Path> resDirs) throws IOException {
            Map<String, String> macros = new HashMap<>();
            int idTags = 0, attrFixes = 0, fractions = 0;
            for (Path f : xmlFiles(resDirs)) {
                // Only files directly inside a dir whose name starts with values (values,
                // values-v21, values-night...) are rewritten.
                if (!f.getParent().getFileName().toString().startsWith("values")) continue;
                String s = Files.readString(f), orig = s;
                // <macro name="m">value</macro> + @macro/m (aapt2 of AGP 7.1+): substituted later
                Matcher m = MACRO.matcher(s);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
                // Macros are collected before removal; a name defined more than once keeps the
                // last value found.
                s = MACRO.matcher(s).replaceAll("");
                // <id name="x"/> (aapt2 shorthand) -> <item type="id" name="x"/>
                Matcher im = ID_TAG.matcher(s);
                StringBuilder sb = new StringBuilder();
                while (im.find()) {
                    idTags++;
                    // quoteReplacement keeps a $ or backslash in the name from being read as a
                    // group reference.
                    im.appendReplacement(sb, Matcher.quoteReplacement("<item type=\"id\" name=\"" + im.group(1) + "\"/>"));
                }
                im.appendTail(sb);
                s = sb.toString();
                // <dimen>30%</dimen>: aapt2 stores a fraction, aapt wants the item to say so
                Matcher fm = FRACTION_DIMEN.matcher(s);
                while (fm.find()) fractions++;
                // For example, <dimen name="w">30%</dimen> becomes <item name="w" type="dimen"
                // format="fraction">30%</item>; the count comes from a separate matcher run before
                // replacing.
                s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // in a declare-styleable, aapt rejects an attr listed twice and android:X given a format
                Matcher ds = STYLEABLE.matcher(s);
                sb = new StringBuilder();
                while (ds.find()) {
                    // seen is per declare-styleable, so the same attr may still appear in
                    // different styleables.
                    Set<String> seen = new HashSet<>();
                    Matcher am = ATTR.matcher(ds.group(2));
                    StringBuilder body = new StringBuilder();
                    while (am.find()) {
                        String a = am.group();
                        // For example, <attr name="android:text" format="string"/> loses its
                        // format; replaceFirst removes only the first format attribute.
                        if (am.group(1).startsWith("android:") && a.contains("format=")) {
                            a = FORMAT.matcher(a).replaceFirst("");
                            attrFixes++;
                        }
                        // The first listing of a name is kept and each later one is replaced by
                        // nothing. Two <attr name="a"/> in one styleable leave one and count one
                        // fix.
                        if (seen.add(am.group(1))) {
                            am.appendReplacement(body, Matcher.quoteReplacement(a));
                        } else {
                            attrFixes++;
                            am.appendReplacement(body, "");
                        }
                    }
                    am.appendTail(body);
                    ds.appendReplacement(sb, Matcher.quoteReplacement(ds.group(1) + body + ds.group(3)));
                }
                ds.appendTail(sb);
                s = sb.toString();
                // Unchanged files are not written, so their timestamps stay.
                if (!s.equals(orig)) Files.writeString(f, s);
            }
            // Macros are counted by distinct name.
            if (idTags + attrFixes + fractions + macros.size() > 0) {
                System.out.printf("ResFixer: %d <id> tags, %d styleable attrs, %d fraction dimens, %d macros rewritten%n",
                        idTags, attrFixes, fractions, macros.size());
            }
            return macros;
        }

        /** Substitutes @macro/ uses in TO_EXPAND; declares every @id/ and @+id/ name of ALL_DIRS in IDS_RES. */
        static void expandMacrosAndDeclareIds(List<Path> toExpand, List<Path> allDirs, Properties macros, Path idsRes) throws IOException {
            for (Path f : xmlFiles(toExpand)) {
                String s = Files.readString(f);
                // Files with no macro use are skipped without being written.
                if (!s.contains("@macro/")) continue;
                // Each round replaces every reference once, so a macro whose value uses another
                // macro resolves in a later round. After ten rounds any remaining reference is
                // written as it stands.
                for (int depth = 0; depth < 10 && s.contains("@macro/"); depth++) {
                    Matcher m = MACRO_REF.matcher(s);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) {
                        String v = macros.getProperty(m.group(1));
                        // A reference to an undefined macro ends the build, naming the reference
                        // and the file.
                        if (v == null) throw new IOException("unknown macro " + m.group() + " in " + f);
                        m.appendReplacement(sb, Matcher.quoteReplacement(v));
                    }
                    m.appendTail(sb);
                    s = sb.toString();
                }
                Files.writeString(f, s);
            }
            // aapt wants @id/x declared before it is used (aapt2 does not): declare every id up front
            Set<String> idNames = new TreeSet<>();
            // Scans values and layout files alike, after expansion, so ids that came from macro
            // values are found too.
            for (Path f : xmlFiles(allDirs)) {
                Matcher idm = ID_REF.matcher(Files.readString(f));
                while (idm.find()) idNames.add(idm.group(1));
            }
            // Names come from a sorted set, so the same ids give the same ids.xml and
            // writeIfChanged keeps its timestamp.
            StringBuilder idsXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : idNames) idsXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
            // Written as values/ids.xml in a separate res dir that main passes to aapt with -S
            // when it exists.
            writeIfChanged(idsRes.resolve("values/ids.xml"), idsXml.append("</resources>\n").toString());
        }
    }

    /**
     * ViewBinding classes as the Android Gradle plugin generates them (viewBinding true): for
     * res/layout*&#47;foo_bar.xml a class FooBarBinding implementing androidx.viewbinding.ViewBinding,
     * with getRoot(), inflate(LayoutInflater), inflate(LayoutInflater, ViewGroup, boolean), bind(View)
     * and one public final field per view with an android:id (camelCase). A view missing from some
     * configuration of the layout is @Nullable; differing types fall back to android.view.View.
     * <include> with an id becomes the included layout's binding; tools:viewBindingIgnore is honoured.
     */
    static class ViewBindingGen {
        static final String ANDROID = "http://schemas.android.com/apk/res/android";
        static final String TOOLS = "http://schemas.android.com/tools";

        /**
         * One occurrence of an id in one configuration; includeLayout holds the included layout's
         * name for an <include>, else null.
         */
        record ViewField(String id, String type, String includeLayout) {}

        static int generate(Path appRes, Path outDir, String pkg) throws Exception {
            Map<String, List<Element>> configs = new TreeMap<>();   // layout name -> root element per configuration
            if (!Files.isDirectory(appRes)) return 0;
            // Every dir whose name starts with layout (layout, layout-land, layout-sw600dp...)
            // adds one root per file, so a layout's list size is its number of configurations.
            try (DirectoryStream<Path> dirs = Files.newDirectoryStream(appRes, "layout*")) {
                for (Path dir : dirs) {
                    try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.xml")) {
                        for (Path f : files) {
                            // Namespace awareness is needed for getAttributeNS to find the
                            // android: and tools: attributes.
                            var dbf = DocumentBuilderFactory.newInstance();
                            dbf.setNamespaceAware(true);
                            Element root = dbf.newDocumentBuilder().parse(f.toFile()).getDocumentElement();
                            String name = f.getFileName().toString().replaceAll("\\.xml$", "");
                            configs.computeIfAbsent(name, k -> new ArrayList<>()).add(root);
                        }
                    }
                }
            }
            int n = 0;
            for (Map.Entry<String, List<Element>> e : configs.entrySet()) {
                List<Element> roots = e.getValue();
                // tools:viewBindingIgnore="true" on the root of any one configuration skips the
                // whole layout.
                if (roots.stream().anyMatch(r -> "true".equals(r.getAttributeNS(TOOLS, "viewBindingIgnore")))) continue;
                // field name -> per configuration its type
                Map<String, List<ViewField>> fields = new LinkedHashMap<>();
                List<String> rootTypes = new ArrayList<>();
                for (Element r : roots) {
                    rootTypes.add(viewType(r));
                    collect(r, fields);
                }
                // The root type is kept only when every configuration agrees, else View. A merge
                // root, decided by the first configuration, is always typed View and gets the
                // parent-taking inflate.
                String rootType = rootTypes.stream().distinct().count() == 1 ? rootTypes.get(0) : "android.view.View";
                boolean merge = "merge".equals(roots.get(0).getTagName());
                write(outDir, pkg, e.getKey(), merge ? "android.view.View" : rootType, merge, fields, roots.size());
                n++;
            }
            return n;
        }

        static void collect(Element el, Map<String, List<ViewField>> fields) {
            String id = el.getAttributeNS(ANDROID, "id");
            String tag = el.getTagName();
            // android:id on fragment, requestFocus or tag gets no field. The name is the part
            // after '/', e.g. "@+id/login_button" gives "login_button".
            if (!id.isEmpty() && !tag.equals("fragment") && !tag.equals("requestFocus") && !tag.equals("tag")) {
                String name = id.substring(id.indexOf('/') + 1);
                // For an <include>, the layout attribute without "@layout/" names the binding
                // class the field gets.
                String include = tag.equals("include") ? el.getAttribute("layout").replaceFirst("^@layout/", "") : null;
                fields.computeIfAbsent(name, k -> new ArrayList<>()).add(new ViewField(name, viewType(el), include));
            }
            // An <include>'s children are not visited: the included layout's views belong to its
            // own binding.
            if (tag.equals("include")) return;
            for (Node c = el.getFirstChild(); c != null; c = c.getNextSibling()) {
                if (c instanceof Element ce) collect(ce, fields);
            }
        }

        static String viewType(Element el) {
            String t = el.getAttributeNS(TOOLS, "viewBindingType");
            // tools:viewBindingType overrides the tag; a simple name is qualified like a tag, e.g.
            // TextView gives android.widget.TextView.
            if (!t.isEmpty()) return t.contains(".") ? t : qualify(t);
            String tag = el.getTagName();
            // A <view class="..."> element takes its type from the class attribute.
            if (tag.equals("view")) return el.getAttribute("class");
            if (tag.equals("merge") || tag.equals("include")) return "android.view.View";
            return qualify(tag);
        }

        static String qualify(String tag) {
            if (tag.contains(".")) return tag;
            // For example, ViewStub gives android.view.ViewStub, WebView gives
            // android.webkit.WebView and Button gives android.widget.Button; a dotted custom view
            // name is returned as it is.
            return switch (tag) {
                case "View", "ViewStub", "SurfaceView", "TextureView", "ViewGroup" -> "android.view." + tag;
                case "WebView" -> "android.webkit." + tag;
                default -> "android.widget." + tag;
            };
        }

        /**
         * Drops '_' and '.' and upper-cases the character after them: camel("activity_main", true)
         * gives "ActivityMain", camel("login_button", false) gives "loginButton".
         */
        static String camel(String s, boolean upper) {
            StringBuilder b = new StringBuilder();
            boolean up = upper;
            for (char c : s.toCharArray()) {
                if (c == '_' || c == '.') { up = true; continue; }
                b.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
            return b.toString();
        }

        static void write(Path outDir, String pkg, String layout, String rootType, boolean merge,
                          Map<String, List<ViewField>> fields, int configCount) throws IOException {
            // For example, layout activity_main gives class ActivityMainBinding.
            String cls = camel(layout, true) + "Binding";
            StringBuilder decl = new StringBuilder(), params = new StringBuilder(), assign = new StringBuilder(),
                    find = new StringBuilder(), args = new StringBuilder();
            for (List<ViewField> vs : fields.values()) {
                ViewField v = vs.get(0);
                String name = camel(v.id(), false);
                // A field is nullable when its id occurs fewer times than there are
                // configurations. An id only in layout/ with layout-land/ present gives 1 < 2.
                boolean nullable = vs.size() < configCount;
                String ann = nullable ? "@androidx.annotation.Nullable" : "@androidx.annotation.NonNull";
                // An include field is typed with the included layout's binding; otherwise it takes
                // the view type when all occurrences agree, else View.
                String type = v.includeLayout() != null ? camel(v.includeLayout(), true) + "Binding"
                        : vs.stream().map(ViewField::type).distinct().count() == 1 ? v.type() : "android.view.View";
                decl.append("  ").append(ann).append(" public final ").append(type).append(' ').append(name).append(";\n");
                params.append(", ").append(ann).append(' ').append(type).append(' ').append(name);
                assign.append("    this.").append(name).append(" = ").append(name).append(";\n");
                args.append(", ").append(name);
                // id is set before each lookup so that, when a required view is missing, the throw
                // after the labelled block names the id that failed.
                find.append("      id = R.id.").append(v.id()).append(";\n");
                if (v.includeLayout() != null) {
                    find.append("      android.view.View ").append(name).append("View = rootView.findViewById(id);\n");
                    // Only required views break out on null; a missing nullable include stays null
                    // instead of being bound.
                    if (!nullable) find.append("      if (").append(name).append("View == null) break missingId;\n");
                    find.append("      ").append(type).append(' ').append(name).append(" = ").append(name).append("View == null ? null : ")
                            .append(type).append(".bind(").append(name).append("View);\n");
                } else {
                    find.append("      ").append(type).append(' ').append(name).append(" = rootView.findViewById(id);\n");
                    if (!nullable) find.append("      if (").append(name).append(" == null) break missingId;\n");
                }
            }
            StringBuilder src = new StringBuilder();
            src.append("/* generated by tools/AndroidRes.java (ViewBinding) */\npackage ").append(pkg).append(".databinding;\n\n")
               .append("import ").append(pkg).append(".R;\n\n")
               .append("public final class ").append(cls).append(" implements androidx.viewbinding.ViewBinding {\n")
               .append("  @androidx.annotation.NonNull private final ").append(rootType).append(" rootView;\n").append(decl)
               .append("\n  private ").append(cls).append("(@androidx.annotation.NonNull ").append(rootType).append(" rootView").append(params).append(") {\n")
               .append("    this.rootView = rootView;\n").append(assign).append("  }\n\n")
               .append("  @Override @androidx.annotation.NonNull public ").append(rootType).append(" getRoot() { return rootView; }\n\n");
            // A merge layout has no root of its own: it is inflated into parent, and the binding
            // is built from parent.
            if (merge) {
                src.append("  @androidx.annotation.NonNull public static ").append(cls).append(" inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.NonNull android.view.ViewGroup parent) {\n")
                   .append("    if (parent == null) throw new NullPointerException(\"parent\");\n")
                   .append("    inflater.inflate(R.layout.").append(layout).append(", parent);\n    return bind(parent);\n  }\n\n");
            } else {
                // Other layouts inflate without attaching, then add the root to parent only when
                // attachToParent is true.
                src.append("  @androidx.annotation.NonNull public static ").append(cls).append(" inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {\n")
                   .append("    return inflate(inflater, null, false);\n  }\n\n")
                   .append("  @androidx.annotation.NonNull public static ").append(cls).append(" inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {\n")
                   .append("    android.view.View root = inflater.inflate(R.layout.").append(layout).append(", parent, false);\n")
                   .append("    if (attachToParent) parent.addView(root);\n    return bind(root);\n  }\n\n");
            }
            src.append("  @androidx.annotation.NonNull public static ").append(cls).append(" bind(@androidx.annotation.NonNull android.view.View rootView) {\n");
            if (fields.isEmpty()) {   // nothing to look up: a missingId block would end in an unreachable throw
                src.append("    return new ").append(cls).append("((").append(rootType).append(") rootView);\n  }\n}\n");
                writeIfChanged(outDir.resolve(pkg.replace('.', '/')).resolve("databinding").resolve(cls + ".java"), src.toString());
                return;
            }
            // The lookups run inside the labelled block; reaching its end returns the binding, and
            // any break falls through to the NullPointerException.
            src.append("    int id = 0;\n    missingId: {\n").append(find)
               .append("      return new ").append(cls).append("((").append(rootType).append(") rootView").append(args).append(");\n    }\n")
               .append("    throw new NullPointerException(\"Missing required view with ID: \" + rootView.getResources().getResourceName(id));\n  }\n}\n");
            writeIfChanged(outDir.resolve(pkg.replace('.', '/')).resolve("databinding").resolve(cls + ".java"), src.toString());
        }
    }
}
