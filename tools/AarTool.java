/*
 * Prepares an app's Android libraries and resources for a build that links them with aapt 1. Each
 * app AAR's jars are unpacked into two class directories, and its resources are copied after edits
 * that aapt 1 accepts. AARs used only by tests have their classes.jar unpacked into test-classes.
 * Every @+id name found is declared in one shared values file, and a single aapt run links
 * everything into R.java and resources.ap_. The symbol table aapt writes is then used to generate
 * an R class for each library package, using the app's final values.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven in `initialize`: unpacks the AARs, links all resources with Debian's aapt 1 and
 * writes R for the app and for every library package.
 * Usage: java tools/AarTool.java <app AARs> <all AARs, test scope> <target dir> <manifest> <res dir> <assets dir>
 * (AAR lists ':'-separated). Writes: <target>/classes and <target>/aar-classes (the app AARs' classes),
 * <target>/test-classes (classes of the AARs only tests use), <target>/resources.ap_,
 * <target>/generated-sources/r (R.java files).
 */
public class AarTool {
    /**
     * Matches a res/ folder name with an API qualifier of 30 or higher, such as "layout-v31" or
     * "values-v30-land", but not "values-v21"; resources under such folders are skipped.
     */
    static final Pattern QUALIFIER_V30 = Pattern.compile(".*-v([3-9]\\d|\\d{3,})(-.*)?");
    /**
     * Captures names made of word characters and dots after @+id/, so "@+id/btn.ok" yields
     * "btn.ok".
     */
    static final Pattern NEW_ID = Pattern.compile("@\\+id/([\\w.]+)");
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        List<String> aars = List.of(args[0].split(File.pathSeparator));
        Path target = Paths.get(args[2]), manifest = Paths.get(args[3]), res = Paths.get(args[4]);
        for (String aar : args[1].split(File.pathSeparator)) {
            // Only AARs in the test list but not the app list go to test-classes; app AARs are
            // unpacked below.
            if (!aars.contains(aar)) try (ZipFile zip = new ZipFile(aar)) {
                explode(zip.getInputStream(zip.getEntry("classes.jar")), target.resolve("test-classes"));
            }
        }
        Path assets = Paths.get(args[5]), work = target.resolve("aars"), rDir = target.resolve("generated-sources/r");
        // The work and R output trees are cleared first so files from an earlier run are not
        // linked or compiled again.
        deleteTree(work);
        deleteTree(rDir);
        Files.createDirectories(rDir);

        List<String> resDirs = new ArrayList<>();
        Map<String, List<String>> libSymbols = new TreeMap<>(); // package -> R.txt lines
        Set<String> ids = new TreeSet<>();
        for (String aar : aars) {
            // Each AAR's resources go under a folder named after the AAR file with ".aar" removed.
            Path dir = work.resolve(Paths.get(aar).getFileName().toString().replace(".aar", ""));
            String pkg = null;
            List<String> rTxt = List.of();
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String name = e.getName();
                    if (e.isDirectory()) continue;
                    if (name.equals("classes.jar") || name.startsWith("libs/") && name.endsWith(".jar")) {
                        // The same class files go to both classes and aar-classes.
                        explode(zip.getInputStream(e), target.resolve("classes"), target.resolve("aar-classes"));
                    } else if (name.equals("AndroidManifest.xml")) {
                        Matcher m = PACKAGE.matcher(read(zip.getInputStream(e)));
                        if (m.find()) pkg = m.group(1);
                    } else if (name.equals("R.txt")) {
                        rTxt = Arrays.asList(read(zip.getInputStream(e)).split("\n"));
                    } else if (name.startsWith("res/") && !QUALIFIER_V30.matcher(name.split("/")[1]).matches()) {
                        String text = null;
                        if (name.endsWith(".xml")) {
                            // XML is rewritten before its ids are collected, so ids from converted
                            // <id> tags are counted too.
                            text = fixResource(read(zip.getInputStream(e)));
                            collectIds(text, ids);
                        }
                        Path out = dir.resolve(name);
                        Files.createDirectories(out.getParent());
                        if (text != null) Files.writeString(out, text);
                        else Files.copy(zip.getInputStream(e), out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
            // A library gets an R only if it declares a package and its R.txt has content; AARs
            // sharing a package merge their lines.
            if (pkg != null && !rTxt.stream().allMatch(String::isBlank)) libSymbols.computeIfAbsent(pkg, k -> new ArrayList<>()).addAll(rTxt);
        }

        // aapt 1 wants every @+id declared before an @id/ reaches it in another file: declare them all up front.
        if (Files.isDirectory(res)) {
            try (var files = Files.walk(res)) {
                // The cast lets the stream be used in a for-each loop.
                for (Path p : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                    collectIds(Files.readString(p), ids);
                }
            }
        }
        Path idsRes = work.resolve("ids/res");
        Files.createDirectories(idsRes.resolve("values"));
        StringBuilder idXml = new StringBuilder("<resources>\n");
        // The TreeSet keeps the ids sorted and free of duplicates.
        for (String id : ids) idXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsRes.resolve("values/ids.xml"), idXml.append("</resources>\n"));

        Path symbols = target.resolve("aapt");
        Files.createDirectories(symbols);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", manifest.toString(), "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", symbols.toString()));
        // The app's own res is the first -S, so it takes precedence over library folders given
        // later.
        if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
        cmd.addAll(List.of("-S", idsRes.toString()));
        for (String d : resDirs) cmd.addAll(List.of("-S", d));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero aapt exit aborts the build before any library R is written.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Each library reads its own R: give it the names of its R.txt with the app's ids.
        Map<String, String> appValues = new HashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            // A line such as "int id title 0x7f0a0001" maps the key "id title" to "int
            // 0x7f0a0001". The limit of 4 keeps a styleable array's brace list whole in the last
            // field.
            String[] f = line.split(" ", 4);
            if (f.length == 4) appValues.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        for (var lib : libSymbols.entrySet()) writeR(rDir, lib.getKey(), lib.getValue(), appValues);
    }

    /** The changes aapt 1 needs in library resources. */
    static String fixResource(String xml) {
        // Four rewrites: <id name="x"/> becomes an id item; format is removed from android: attr
        // declarations, whichever order the attributes are in; and a percent dimen such as 50%
        // becomes a fraction item.
        return xml.replaceAll("<id name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)", "<item type=\"id\" name=\"$1\"/>")
                .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1")
                .replaceAll("<dimen name=\"([^\"]+)\">([\\d.]+%)</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    }

    static void collectIds(String xml, Set<String> ids) {
        Matcher m = NEW_ID.matcher(xml);
        while (m.find()) ids.add(m.group(1));
    }

    /**
     * Only the library's names are kept, each given the app's type and value. For example, the
     * library line "int string app_name 0x7f000001" becomes "public static final int app_name = "
     * followed by the app's value.
     */
    static void writeR(Path rDir, String pkg, List<String> lines, Map<String, String> appValues) throws IOException {
        Map<String, Set<String>> byType = new TreeMap<>(); // type -> "int[] name = {..}" declarations
        for (String line : lines) {
            String[] f = line.split(" ", 4);
            // Lines with fewer than three fields, such as blank ones, carry no type and name and
            // are skipped.
            if (f.length < 3) continue;
            String v = appValues.get(f[1] + " " + f[2]);
            if (v == null) continue; // dropped with a -v30+ folder
            String[] tv = v.split(" ", 2);
            // The TreeMap and TreeSet sort the classes and declarations and drop repeated lines.
            byType.computeIfAbsent(f[1], k -> new TreeSet<>())
                    .add("public static final " + tv[0] + " " + f[2] + " = " + tv[1] + ";");
        }
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (var type : byType.entrySet()) {
            java.append("  public static final class ").append(type.getKey()).append(" {\n");
            for (String decl : type.getValue()) java.append("    ").append(decl).append('\n');
            java.append("  }\n");
        }
        Path out = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        // The R.java that aapt already wrote for the manifest package is never overwritten.
        if (!Files.exists(out)) Files.writeString(out, java.append("}\n")); // the app's own R stays aapt's
    }

    /** Unzips a jar (given as a stream) into each of the directories. */
    static void explode(InputStream in, Path... dirs) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            if (e.isDirectory()) continue;
            // An entry is read once and its bytes are written to every directory, replacing any
            // file already there.
            byte[] bytes = zip.readAllBytes();
            for (Path dir : dirs) {
                Path out = dir.resolve(e.getName());
                Files.createDirectories(out.getParent());
                Files.write(out, bytes);
            }
        }
    }

    static String read(InputStream in) throws IOException {
        // Closing the stream here means callers do not have to close it.
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var paths = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is empty when it
            // is deleted.
            for (Path p : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
