/*
 * Prepares Android resources for a build: it clears generated output, unpacks AAR dependencies,
 * generates resource declarations, runs aapt twice and compiles a native library from C. The first
 * aapt run only produces target/sym/R.txt. pub() reads that file and the R$*.java files under
 * src/main/java/com/rallelin to write public.xml, which the second run uses so its generated ids
 * match those files. The static dirs and pkgs collections are shared state: unpack() appends each
 * AAR's res directory and package to them, and every later scan and aapt call reads them, so
 * unpacking must come first.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/** Unpacks the AARs, makes public.xml from the R$ files, runs aapt, builds the native stand-in. */
public class Res {
    static final Path T = Path.of("target"), GEN = T.resolve("gen-res"), FW = Path.of("/usr/share/android-framework-res/framework-res.apk");
    /**
     * Resource directories handed to aapt as -S flags in list order; unpack() appends one for each
     * main AAR that has a res folder.
     */
    static final List<String> dirs = new ArrayList<>(List.of(GEN.toString(), "src/main/res"));
    /**
     * Joined with ':' for --extra-packages, so aapt writes an R class for each package; the
     * TreeSet keeps them sorted and without duplicates.
     */
    static final Set<String> pkgs = new TreeSet<>(List.of("com.rallelin.app_real", "com.rallelin.common"));

    public static void main(String[] a) throws Exception {
        // Cleared first because unjar() appends to META-INF/services files and unpack() reuses
        // numbered aar directories; without this a rerun would stack duplicate service lines and
        // mix in files from an earlier unpack.
        for (String d : List.of("app-src", "aar", "gen-res", "generated-sources/r", "sym", "classes/META-INF/services", "test-classes/META-INF/services")) del(T.resolve(d));
        List<String> main = aars("aars.txt"), test = aars("aars-test.txt");
        // An AAR listed in both files is unpacked once, as a main AAR, so its resources are kept.
        test.removeAll(main);
        // The index gives each main AAR its own directory, e.g. the third entry goes to
        // target/aar/2.
        for (int i = 0; i < main.size(); i++) unpack(main.get(i), T.resolve("classes"), T.resolve("aar/" + i));
        // A null resource directory makes unpack() copy only jars, so test AARs add no resources
        // or packages.
        for (String f : test) unpack(f, T.resolve("test-classes"), null);

        // ids of layouts (so that pinned ones can be declared public), forward @id references and navigation graphs under res/xml
        StringBuilder v = new StringBuilder();
        Set<String> ids = new TreeSet<>();
        // GEN was just deleted, so this scans src/main/res plus the AAR res directories; text()
        // yields an empty string for non-XML files.
        for (String d : dirs) for (Path p : files(Path.of(d))) {
            String s = text(p);
            Matcher m = Pattern.compile("@\\+?id/(\\w+)").matcher(s);
            while (m.find()) ids.add(m.group(1));
            // Also matches qualified folders such as xml-v21; a graph res/xml/nav.xml yields a
            // navigation item named nav that points to @xml/nav.
            if (p.getParent().getFileName().toString().startsWith("xml") && s.contains("<navigation"))
                v.append("<item type=\"navigation\" name=\"" + base(p) + "\">@xml/" + base(p) + "</item>\n");
        }
        for (String id : ids) v.append("<item type=\"id\" name=\"" + id + "\"/>\n");
        write(GEN.resolve("values/gen.xml"), "<resources>\n" + v + "</resources>\n");

        // public.xml does not exist yet at this point, so R.txt holds ids exactly as aapt assigns
        // them.
        aapt("--output-text-symbols", T.resolve("sym").toString(), "-J", T.resolve("sym").toString());
        write(GEN.resolve("values/public.xml"), "<resources>\n" + pub() + "</resources>\n");
        // Runs after public.xml is written, so this R.java and resources.ap_ use the pinned ids.
        aapt("-J", "target/generated-sources/r", "-F", "target/resources.ap_");

        Files.createDirectories(T.resolve("native"));
        run("gcc", "-shared", "-fPIC", "-o", "target/native/libmsaoaidsec.so", "stubs/native/msaoaidsec.c");
    }

    /** public ids: app-defined names keep the R$ ids; every other type gets one pinned name in a free type slot. */
    static String pub() throws IOException {
        Map<String, Map<String, Integer>> r = new TreeMap<>();
        // slot keeps the type byte of the last id read for each type; top keeps one more than the
        // highest entry index, e.g. 0x7f0c0005 gives slot 0x0c and top 6.
        Map<String, Integer> slot = new HashMap<>(), top = new HashMap<>();
        for (Path p : files(Path.of("src/main/java/com/rallelin"))) {
            // R$string.java becomes string; any other file keeps its .java suffix and is skipped
            // below, as is styleable, whose int fields are indices rather than ids.
            String t = p.getFileName().toString().replaceAll("^R\\$(\\w+)\\.java$", "$1");
            if (t.endsWith(".java") || t.equals("styleable")) continue;
            Matcher m = Pattern.compile("int (\\w+) = (0x\\p{XDigit}+|\\d+);").matcher(Files.readString(p));
            while (m.find()) {
                // Long.decode accepts both the 0x form and decimal; intValue keeps the low 32
                // bits.
                int id = Long.decode(m.group(2)).intValue();
                r.computeIfAbsent(t, k -> new TreeMap<>()).put(m.group(1), id);
                slot.put(t, id >> 16 & 0xff);
                top.merge(t, (id & 0xffff) + 1, Math::max);
            }
        }
        // Type to the first name R.txt lists for it; int[] styleable lines fail the "int" test.
        // The TreeMap fixes the order in which free slots are handed out.
        Map<String, String> types = new TreeMap<>();
        for (String l : Files.readAllLines(T.resolve("sym/R.txt"))) {
            String[] w = l.split(" ");
            if (w[0].equals("int") && !w[1].equals("styleable") && !w[2].contains("_")) types.putIfAbsent(w[1], w[2]);
            if (w[0].equals("int") && !w[1].equals("styleable")) types.putIfAbsent(w[1], w[2]);
        }
        StringBuilder b = new StringBuilder();
        Set<String> pinned = new HashSet<>();
        // appDefined() repeats entries, one per @id reference for example; pinned keeps each
        // type/name once, and entries whose type is absent from R.txt or whose name the R$ files
        // lack are skipped.
        for (String[] d : appDefined()) {
            Integer id = r.getOrDefault(d[0], Map.of()).get(d[1]);
            if (id != null && types.containsKey(d[0]) && pinned.add(d[0] + "/" + d[1])) b.append(pub(d[0], d[2], id));
        }
        // Types with at least one pinned name get no extra entry in the loop below.
        Set<String> pt = pinned.stream().map(s -> s.split("/")[0]).collect(Collectors.toSet());
        Set<Integer> used = new HashSet<>(slot.values());
        int free = 2;
        for (var e : types.entrySet()) {
            String t = e.getKey();
            if (pt.contains(t)) continue;
            Integer s = slot.get(t);
            // A type absent from the R$ files takes the lowest unused byte from 2 upward; with 2,
            // 3 and 5 in use, the first such type gets 4 and the next 6.
            if (s == null) { while (used.contains(free)) free++; s = free++; }
            // Takes the entry after the highest R$ entry so none clash: slot 0x0c and top 6 give
            // 0x7f0c0006, while a type with no R$ ids gets entry 0.
            b.append(pub(t, e.getValue(), 0x7f000000 | s << 16 | top.getOrDefault(t, 0)));
        }
        return b.toString();
    }

    static String pub(String t, String n, int id) {
        return String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, n, id);
    }

    /** (type, R name, name) of each resource src/main/res defines or names by id. */
    static List<String[]> appDefined() throws IOException {
        List<String[]> out = new ArrayList<>();
        // The name value may not contain a colon, so style items like name="android:textColor"
        // never match.
        Pattern tag = Pattern.compile("<([\\w-]+)\\s[^>]*?name=\"([^\":]+)\"[^>]*>"), type = Pattern.compile("type=\"(\\w+)\"");
        Map<String, String> tags = Map.of("string-array", "array", "integer-array", "array");
        Set<String> plain = Set.of("string", "color", "dimen", "bool", "integer", "style", "attr", "array", "plurals", "fraction", "drawable", "id");
        for (Path p : files(Path.of("src/main/res"))) {
            // dir is the folder name before its first dash: values-zh gives values, drawable-xhdpi
            // gives drawable.
            String dir = p.getParent().getFileName().toString().split("-")[0], s = text(p);
            Matcher m = Pattern.compile("@\\+?id/(\\w+)").matcher(s);
            while (m.find()) out.add(new String[]{"id", m.group(1), m.group(1)});
            if (!dir.equals("values")) {
                // File resources go by their base name: drawable-xhdpi/ic_a.9.png gives (drawable,
                // ic_a, ic_a).
                out.add(new String[]{dir, base(p), base(p)});
                if (dir.equals("xml") && s.contains("<navigation")) out.add(new String[]{"navigation", base(p), base(p)});
                continue;
            }
            m = tag.matcher(s);
            while (m.find()) {
                String t = tags.getOrDefault(m.group(1), m.group(1));
                // Style items without a type attribute are skipped, while <item type="id"
                // name="x"/> counts as an id.
                if (t.equals("item")) {
                    Matcher y = type.matcher(m.group());
                    if (!y.find()) continue;
                    t = y.group(1);
                }
                // The R field name swaps dots and dashes for underscores, e.g. Theme.App becomes
                // Theme_App, while public.xml keeps the written name.
                if (plain.contains(t)) out.add(new String[]{t, m.group(2).replaceAll("[.-]", "_"), m.group(2)});
            }
        }
        return out;
    }

    static void aapt(String... extra) throws Exception {
        // -m writes R.java into package directories; --auto-add-overlay lets later -S directories
        // add resources that earlier ones lack.
        List<String> c = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", "src/main/AndroidManifest.xml", "-I", FW.toString(), "--extra-packages", String.join(":", pkgs)));
        for (String d : dirs) { c.add("-S"); c.add(d); }
        if (Files.isDirectory(Path.of("src/main/assets"))) { c.add("-A"); c.add("src/main/assets"); }
        c.addAll(List.of(extra));
        // extra[1] must be the output directory: target/sym on the first call,
        // target/generated-sources/r on the second.
        Files.createDirectories(Path.of(extra[1]));
        run(c.toArray(new String[0]));
    }

    static List<String> aars(String f) throws IOException {
        // An empty file gives one empty string, which the filter drops; the list is mutable
        // because main() removes from it.
        return Arrays.stream(Files.readString(T.resolve(f)).trim().split(File.pathSeparator))
                .filter(s -> !s.isEmpty()).collect(Collectors.toCollection(ArrayList::new));
    }

    /** classes.jar and libs/*.jar into out; res/ into r/res (values rewritten for aapt v1); records the package. */
    static void unpack(String aar, Path out, Path r) throws IOException {
        boolean hasR = false;
        String pkg = null;
        try (ZipFile z = new ZipFile(aar)) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar")) unjar(z.getInputStream(e), out);
                if (r == null) continue;
                // An empty R.txt, or one whose size is unknown (-1), counts as absent.
                if (n.equals("R.txt")) hasR = e.getSize() > 0;
                if (n.equals("AndroidManifest.xml")) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(z.getInputStream(e).readAllBytes()));
                    if (m.find()) pkg = m.group(1);
                }
                if (!n.startsWith("res/")) continue;
                byte[] bytes = z.getInputStream(e).readAllBytes();
                if (n.startsWith("res/values")) bytes = values(new String(bytes, "UTF-8")).getBytes("UTF-8");
                write(r.resolve(n), bytes);
            }
        }
        // The package is only registered when the manifest names one and the AAR carries a
        // non-empty R.txt or resources.
        if (r != null && pkg != null && (hasR || Files.isDirectory(r.resolve("res")))) {
            pkgs.add(pkg);
            if (Files.isDirectory(r.resolve("res"))) dirs.add(r.resolve("res").toString());
        }
    }

    static String values(String s) {
        s = s.replaceAll("<id name=", "<item type=\"id\" name=").replace("</id>", "</item>");
        // Declarations of android: attributes lose their format, e.g. <attr
        // name="android:textColor" format="color"/> becomes <attr name="android:textColor"/>;
        // quoteReplacement keeps $ and \ literal.
        Matcher m = Pattern.compile("<attr [^>]*name=\"android:[^>]*>").matcher(s);
        StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
        return m.appendTail(b).toString();
    }

    static void unjar(InputStream in, Path out) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            // Other entries overwrite earlier copies, so the last jar unpacked wins.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF")) continue;
            Path p = out.resolve(n);
            Files.createDirectories(p.getParent());
            // Service files from several jars are joined, each followed by a newline so their last
            // lines stay separate.
            if (n.startsWith("META-INF/services/"))
                Files.write(p, (new String(z.readAllBytes()) + "\n").getBytes(), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            else Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void run(String... c) throws Exception {
        Process p = new ProcessBuilder(c).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", c));
    }

    static List<Path> files(Path d) throws IOException {
        if (!Files.isDirectory(d)) return List.of();
        try (Stream<Path> s = Files.walk(d)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    }

    static String text(Path p) throws IOException { return p.toString().endsWith(".xml") ? Files.readString(p) : ""; }

    static String base(Path p) { return p.getFileName().toString().replaceAll("\\..*", ""); }

    static void write(Path p, String s) throws IOException { write(p, s.getBytes("UTF-8")); }

    static void write(Path p, byte[] b) throws IOException {
        Files.createDirectories(p.getParent());
        Files.write(p, b);
    }

    static void del(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse order deletes children before their directories; failed deletes are ignored.
        try (Stream<Path> s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
    }
}
