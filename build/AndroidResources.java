// Build step (run with the JDK's single-file launcher from pom.xml): unpacks the AARs that maven-dependency-plugin
// copied, puts their classes on the class path, rewrites their res/ folders so that Debian's aapt (aapt1, API 29)
// accepts them, runs aapt over the app's and the libraries' resources, and writes the R classes: the app's with
// non-final inner classes, and one per library package whose inner classes extend the app's.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidResources {
    static final String APP_PACKAGE = "com.gallatro.zclone";
    static Path base, target, classes, testClasses;
    static final Set<String> frameworkPublic = new HashSet<>();   // "attr/name", "style/name", ...
    static final Map<String, String> macros = new HashMap<>();
    static final Map<String, String> newFrameworkAttrs = new TreeMap<>(); // name -> format

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        String frameworkApk = args[1];
        target = Paths.get(args[2]).toAbsolutePath();
        classes = target.resolve("classes");
        testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        List<Path> libs = unpackAll(target.resolve("aars"), target.resolve("aar"), classes);
        unpackAll(target.resolve("test-aars"), target.resolve("test-aar"), testClasses);

        Path apk = target.resolve("zclone.ap_");
        Path rDir = target.resolve("generated-sources/r");
        long newest = newest(base.resolve("src/main/res"), base.resolve("src/main/AndroidManifest.xml"),
                base.resolve("build/AndroidResources.java"), target.resolve("aars"));
        if (Files.exists(apk) && Files.getLastModifiedTime(apk).toMillis() > newest && Files.isDirectory(rDir)) {
            return;
        }
        readFramework(frameworkApk);

        Path fixedRoot = target.resolve("res-fixed");
        deleteTree(fixedRoot);
        List<Path> libRes = new ArrayList<>();
        Map<String, Path> libPackages = new TreeMap<>();
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            Path rTxt = lib.resolve("R.txt");
            if (Files.isRegularFile(rTxt) && Files.size(rTxt) > 0) {
                libPackages.put(manifestPackage(lib.resolve("AndroidManifest.xml")), rTxt);
            }
            if (Files.isDirectory(res)) collectMacros(res);
        }
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path out = fixedRoot.resolve(lib.getFileName()).resolve("res");
            rewriteTree(res, out);
            libRes.add(out);
        }
        Path generated = fixedRoot.resolve("_generated/res/values");
        Files.createDirectories(generated);
        StringBuilder attrs = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, String> e : newFrameworkAttrs.entrySet()) {
            attrs.append("  <attr name=\"android_").append(e.getKey()).append('"');
            if (e.getValue() != null) attrs.append(" format=\"").append(e.getValue()).append('"');
            attrs.append("/>\n");
        }
        attrs.append("</resources>\n");
        Files.writeString(generated.resolve("framework_attrs.xml"), attrs);

        deleteTree(rDir);
        Files.createDirectories(rDir);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkApk));
        if (Files.isDirectory(base.resolve("src/main/res"))) {
            cmd.add("-S");
            cmd.add(base.resolve("src/main/res").toString());
        }
        cmd.add("-S");
        cmd.add(generated.getParent().toString());
        for (Path r : libRes) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        cmd.addAll(List.of("-J", rDir.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path appR = rDir.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        String r = Files.readString(appR);
        r = r.replace("public static final class ", "public static class ");
        Files.writeString(appR, r);
        Set<String> appTypes = new HashSet<>();
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        while (m.find()) appTypes.add(m.group(1));
        for (Map.Entry<String, Path> e : libPackages.entrySet()) {
            String pkg = e.getKey();
            if (pkg.equals(APP_PACKAGE)) continue;
            Set<String> types = new TreeSet<>();
            for (String line : Files.readAllLines(e.getValue())) {
                String[] parts = line.split(" ");
                if (parts.length > 1 && appTypes.contains(parts[1])) types.add(parts[1]);
            }
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String t : types) {
                sb.append("  public static final class ").append(t).append(" extends ").append(APP_PACKAGE)
                        .append(".R.").append(t).append(" {}\n");
            }
            sb.append("}\n");
            Path f = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb);
        }
    }

    static long newest(Path... paths) throws IOException {
        long t = 0;
        for (Path p : paths) {
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                for (Path f : (Iterable<Path>) s::iterator) t = Math.max(t, Files.getLastModifiedTime(f).toMillis());
            }
        }
        return t;
    }

    /** Unzips each AAR into its own folder, and its classes.jar and libs/*.jar into the classes folder. */
    static List<Path> unpackAll(Path aarDir, Path outRoot, Path classesOut) throws IOException {
        List<Path> result = new ArrayList<>();
        if (!Files.isDirectory(aarDir)) return result;
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = outRoot.resolve(name);
            Path stamp = out.resolve(".unpacked");
            result.add(out);
            if (Files.exists(stamp)) continue;
            deleteTree(out);
            try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
                for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                    if (e.isDirectory()) continue;
                    Path f = out.resolve(e.getName()).normalize();
                    if (!f.startsWith(out)) continue;
                    Files.createDirectories(f.getParent());
                    Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            List<Path> jars = new ArrayList<>();
            if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
            if (Files.isDirectory(out.resolve("libs"))) {
                try (Stream<Path> s = Files.list(out.resolve("libs"))) {
                    s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar))) {
                    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                        String n = e.getName();
                        if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.startsWith("META-INF/versions/")
                                || n.endsWith("module-info.class")) continue;
                        Path f = classesOut.resolve(n).normalize();
                        if (!f.startsWith(classesOut)) continue;
                        Files.createDirectories(f.getParent());
                        Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            Files.writeString(stamp, "");
        }
        return result;
    }

    static void readFramework(String apk) throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", apk).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x\\w+ android:(\\w+/[\\w.]+): flags=0x(\\w+)");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) frameworkPublic.add(m.group(1));
            }
        }
        p.waitFor();
    }

    static boolean knownFramework(String type, String name) {
        return frameworkPublic.contains(type + "/" + name);
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([\\w.]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : "";
    }

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    static void collectMacros(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                if (!f.toString().endsWith(".xml") || !f.getParent().getFileName().toString().startsWith("values")) continue;
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static final Pattern QUALIFIED_VERSION = Pattern.compile("-v(\\d+)(?:-|$)");

    static void rewriteTree(Path res, Path out) throws IOException {
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res)) {
            for (Path dir : dirs) {
                String dn = dir.getFileName().toString();
                Matcher v = QUALIFIED_VERSION.matcher(dn);
                if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                Path od = out.resolve(dn);
                Files.createDirectories(od);
                try (DirectoryStream<Path> files = Files.newDirectoryStream(dir)) {
                    for (Path f : files) {
                        Path of = od.resolve(f.getFileName());
                        if (!f.toString().endsWith(".xml")) {
                            Files.copy(f, of, StandardCopyOption.REPLACE_EXISTING);
                            continue;
                        }
                        String text = Files.readString(f);
                        text = dn.startsWith("values") ? rewriteValues(text) : rewriteXml(text);
                        Files.writeString(of, text);
                    }
                }
            }
        }
    }

    static String inlineMacros(String text) {
        for (int round = 0; round < 5 && text.contains("@macro/"); round++) {
            Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(text);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            text = sb.toString();
        }
        return text;
    }

    /** True when a value names a framework resource that API 29 lacks (e.g. ?android:attr/x, @android:style/y). */
    static boolean namesUnknownFramework(String value) {
        Matcher m = Pattern.compile("[?@]android:(?:(\\w+)/)?([\\w.]+)").matcher(value);
        while (m.find()) {
            String type = m.group(1) == null ? "attr" : m.group(1);
            if (!knownFramework(type, m.group(2))) return true;
        }
        return false;
    }

    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL);
    static final Pattern STYLE_ITEM = Pattern.compile("\\s*<item\\s+name=\"([^\"]+)\"[^>]*(?<!/)>(.*?)</item>", Pattern.DOTALL);

    static String rewriteValues(String text) {
        text = MACRO.matcher(text).replaceAll("");
        text = inlineMacros(text);
        text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        text = text.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
        // declare-styleable: framework attrs lose their format; those API 29 lacks become app attrs android_<name>
        Matcher s = STYLEABLE.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (s.find()) {
            Matcher a = Pattern.compile("<attr\\s([^>]*?)(/>|>)").matcher(s.group());
            StringBuilder block = new StringBuilder();
            while (a.find()) {
                Matcher nm = Pattern.compile("name=\"android:(\\w+)\"").matcher(a.group(1));
                if (!nm.find()) {
                    a.appendReplacement(block, Matcher.quoteReplacement(a.group()));
                    continue;
                }
                String name = nm.group(1);
                Matcher fm = Pattern.compile("format=\"([^\"]+)\"").matcher(a.group(1));
                String fmt = fm.find() ? fm.group(1) : null;
                String repl;
                if (knownFramework("attr", name)) {
                    repl = "<attr name=\"android:" + name + "\"" + a.group(2);
                } else {
                    if (!newFrameworkAttrs.containsKey(name) || fmt != null) newFrameworkAttrs.put(name, fmt == null ? "color|float|reference" : fmt);
                    repl = "<attr name=\"android_" + name + "\"" + a.group(2);
                }
                a.appendReplacement(block, Matcher.quoteReplacement(repl));
            }
            a.appendTail(block);
            s.appendReplacement(sb, Matcher.quoteReplacement(block.toString()));
        }
        s.appendTail(sb);
        text = sb.toString();
        // style items and values that name framework resources unknown to API 29 are dropped
        Matcher it = STYLE_ITEM.matcher(text);
        sb = new StringBuilder();
        while (it.find()) {
            String name = it.group(1);
            boolean drop = name.startsWith("android:") && !knownFramework("attr", name.substring(8));
            drop |= namesUnknownFramework(it.group(2));
            it.appendReplacement(sb, drop ? "" : Matcher.quoteReplacement(it.group()));
        }
        it.appendTail(sb);
        return sb.toString();
    }

    static String rewriteXml(String text) {
        text = inlineMacros(text);
        text = text.replace("\"@id/", "\"@+id/");
        // attributes of the android namespace that API 29 lacks, or whose value names such a resource, are dropped
        Matcher m = Pattern.compile("\\s+android:(\\w+)=\"([^\"]*)\"").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            boolean drop = !knownFramework("attr", m.group(1)) || namesUnknownFramework(m.group(2));
            m.appendReplacement(sb, drop ? "" : Matcher.quoteReplacement(m.group()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
