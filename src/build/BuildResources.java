/*
 * Produces the resource apk and R classes that JVM tests need. Each AAR on the test list is
 * unpacked, and runtime AARs also have their res compiled by aapt2. The app resources are then
 * linked twice against the framework apk and a generated extension apk. The first link only emits
 * ids, which map R-style field names back to real resource names so the ids hardcoded in the
 * checked-in R.java files can be written as stable ids. The second link applies those ids and
 * writes the apk, R.txt and library R sources, after which the built ids are checked against the
 * hardcoded ones and the Robolectric config is written.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven (generate-sources): unpacks the AAR libraries, builds the resource apk with
 * Debian's aapt2 (the ids of the given R.java files pinned), writes the library R classes and the
 * Robolectric test config. Arguments: the target folder and the android-all jar.
 */
public class BuildResources {
    /**
     * Passed to both links with -I, so android: references resolve against it without its
     * resources being packaged into the output.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP = "com.bribeno.video";
    /**
     * The ids hardcoded in these sources become the stable ids of the second link, and main fails
     * the build if the linked apk gives any of them a different value.
     */
    static final String[] GIVEN_R = {"src/main/java/com/bribeno/video/R.java", "src/main/java/androidx/recyclerview/R.java"};

    public static void main(String[] args) throws Exception {
        // Both arguments are required; with fewer, this throws ArrayIndexOutOfBoundsException
        // before anything is written.
        Path target = Paths.get(args[0]);
        Path androidAll = Paths.get(args[1]);
        Path aarDir = target.resolve("aar");
        Files.createDirectories(aarDir);
        // Both files hold AAR paths joined by the platform path separator; only AARs on the test
        // list are unpacked, and membership in the runtime list decides where their classes go and
        // whether their resources are used.
        List<String> runtime = readList(target.resolve("aars-runtime.txt"));
        List<String> test = readList(target.resolve("aars-test.txt"));
        // Insertion order is kept and duplicates are dropped, so each library package appears once
        // in --extra-packages.
        Set<String> extraPackages = new LinkedHashSet<>();
        List<String> overlays = new ArrayList<>();
        for (String aar : test) {
            boolean runtimeAar = runtime.contains(aar);
            // For example, "/m2/foo.aar" becomes "foo", which names both the unpack folder and the
            // compiled zip.
            String name = Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", "");
            Path out = aarDir.resolve(name);
            unpack(Paths.get(aar), out, target.resolve(runtimeAar ? "classes" : "test-classes"));
            // Test-only AARs contribute classes but no resources and no R package.
            if (!runtimeAar) continue;
            Path manifest = out.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                // androidx.recyclerview already has a checked-in R class in GIVEN_R, so no second
                // one is generated for it.
                if (m.find() && !m.group(1).equals("androidx.recyclerview")) extraPackages.add(m.group(1));
            }
            Path res = out.resolve("res");
            if (Files.isDirectory(res)) {
                Path zip = aarDir.resolve(name + ".zip");
                run("aapt2", "compile", "--dir", res.toString(), "-o", zip.toString());
                // Prepending reverses the AAR order; with test list A, B the overlays become [B,
                // A] and the app zip is appended last, so in this -R sequence later overlays
                // override earlier ones and the app overrides every library.
                overlays.add(0, zip.toString());
            }
        }
        Path appZip = target.resolve("app-res.zip");
        run("aapt2", "compile", "--dir", "src/main/res", "-o", appZip.toString());
        overlays.add(appZip.toString());
        // Built once and reused on later runs.
        Path fwext = frameworkExtension(target, androidAll);

        // With --auto-add-overlay, each -R input may add new resources rather than only override
        // existing ones; every input here is an overlay.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-I", FRAMEWORK, "-I", fwext.toString(),
                "--manifest", "src/main/AndroidManifest.xml", "--auto-add-overlay", "--no-version-vectors"));
        for (String o : overlays) { link.add("-R"); link.add(o); }

        List<String> pass1 = new ArrayList<>(link);
        pass1.addAll(List.of("-o", target.resolve("pass1.apk").toString(), "--emit-ids", target.resolve("ids.txt").toString()));
        run(pass1.toArray(new String[0]));
        Map<String, String> realNames = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("ids.txt"))) {
            // Each ids.txt line reads "package:type/name = 0x...". Only the app's own prefix is
            // stripped, so "APP:style/Theme.App = 0x7f0f0001" yields "style/Theme.App".
            String res = line.substring(0, line.indexOf(" = ")).replace(APP + ":", "");
            // R.java field names turn '.', ':' and '-' into '_', so the key "style/Theme_App"
            // finds the real name "style/Theme.App".
            realNames.put(res.replaceAll("[.:-]", "_"), res);
        }
        Map<String, Integer> given = givenIds();
        StringBuilder stable = new StringBuilder();
        // A given id with no emitted match is written under its R-style key as is.
        for (Map.Entry<String, Integer> e : given.entrySet())
            stable.append(APP).append(':').append(realNames.getOrDefault(e.getKey(), e.getKey()))
                    .append(String.format(" = 0x%08x%n", e.getValue()));
        // One line per given id in the form "APP:type/name = 0x%08x", which is the input format
        // --stable-ids reads.
        Files.writeString(target.resolve("stable-ids.txt"), stable);

        Path rDir = target.resolve("generated-sources/r");
        List<String> pass2 = new ArrayList<>(link);
        pass2.addAll(List.of("-o", target.resolve("resources.apk").toString(), "--stable-ids", target.resolve("stable-ids.txt").toString(),
                "--output-text-symbols", target.resolve("R.txt").toString(), "--java", rDir.toString(),
                "--extra-packages", String.join(":", extraPackages), "-A", "src/main/assets"));
        run(pass2.toArray(new String[0]));
        // The app's R class comes from the checked-in file in GIVEN_R, so the generated duplicate
        // is removed before compilation.
        Files.deleteIfExists(rDir.resolve(APP.replace('.', '/') + "/R.java"));

        Map<String, Integer> built = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            // An R.txt line looks like "int id foo 0x7f080001". The limit of 4 keeps a styleable
            // array's space-separated value whole in p[3].
            String[] p = line.split(" ", 4);
            // Both conditions must hold, so int[] lines and every styleable line are skipped;
            // Integer.decode accepts the 0x prefix.
            if (!p[0].equals("int[]") && !p[1].equals("styleable")) built.put(p[1] + "/" + p[2], Integer.decode(p[3]));
        }
        for (Map.Entry<String, Integer> e : given.entrySet()) {
            Integer id = built.get(e.getKey());
            // Only ids present in both maps are compared; a given id that the link did not produce
            // is ignored.
            if (id != null && !id.equals(e.getValue()))
                throw new IllegalStateException("Resource " + e.getKey() + " got " + Integer.toHexString(id) + ", R.java has " + Integer.toHexString(e.getValue()));
        }

        // Robolectric loads its resource settings from this path on the test classpath.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + target.resolve("resources.apk").toAbsolutePath()
                + "\nandroid_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_custom_package=" + APP + "\n");
    }

    static List<String> readList(Path file) throws IOException {
        // Trimming drops a trailing newline; an empty file gives an empty list instead of one
        // blank entry.
        String text = Files.readString(file).trim();
        return text.isEmpty() ? List.of() : Arrays.asList(text.split(File.pathSeparator));
    }

    /** Unzips the AAR's manifest and res/ into out, and its classes.jar and libs/*.jar into classes. */
    static void unpack(Path aar, Path out, Path classes) throws IOException {
        // The manifest and res/ keep their paths under out, while the entries of every inner jar
        // are merged into one shared classes folder.
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("AndroidManifest.xml") || n.startsWith("res/")) {
                    copy(zip.getInputStream(e), out.resolve(n));
                } else if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    // The inner jar is read as a stream from the outer zip; each copy call reads
                    // only the current entry's bytes.
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            // META-INF entries are skipped, so the signature and manifest files of
                            // the many jars don't pile up in the shared folder.
                            if (!c.isDirectory() && !c.getName().startsWith("META-INF/")) copy(jar, classes.resolve(c.getName()));
                        }
                    }
                }
            }
        }
    }

    static void copy(InputStream in, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        // Replacing existing files lets reruns overwrite earlier output and lets a later jar's
        // class win over an earlier one with the same name.
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
    }

    /** An include apk (package android) declaring the android attrs newer than Debian's framework-res. */
    static Path frameworkExtension(Path target, Path androidAll) throws Exception {
        Path apk = target.resolve("fwext.apk");
        // An existing apk is returned unchecked, even if androidAll has changed since it was
        // built.
        if (Files.exists(apk)) return apk;
        Path dir = target.resolve("fwext");
        StringBuilder values = new StringBuilder("<resources>\n");
        // The null parent keeps android.R classes on the build's own classpath out of the lookup,
        // so only the jar's class is found.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            // Loaded without initialisation; each public static int field is read through
            // getInt(null).
            for (Field f : Class.forName("android.R$attr", false, loader).getFields()) {
                int id = f.getInt(null);
                // Keeps ids above the threshold whose upper 16 bits are 0x0101. For example,
                // 0x01010607 passes because 0x01010607 >>> 16 equals 0x0101.
                if (id > 0x01010606 && (id >>> 16) == 0x0101)
                    values.append(String.format("<attr name=\"%s\"/><public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>%n", f.getName(), f.getName(), id));
            }
        }
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/attrs.xml"), values.append("</resources>\n"));
        // The package is android, so the declared attrs resolve as android:name when this apk is
        // included with -I.
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        run("aapt2", "compile", "--dir", dir.resolve("res").toString(), "-o", dir.resolve("res.zip").toString());
        run("aapt2", "link", "-o", apk.toString(), "--manifest", dir.resolve("AndroidManifest.xml").toString(), dir.resolve("res.zip").toString());
        return apk;
    }

    /** type/name -> id from the static blocks of the given R.java files (styleables left out). */
    static Map<String, Integer> givenIds() throws IOException {
        // Keeps file order for the stable-ids output; a repeated key overwrites its value but
        // keeps its first position.
        Map<String, Integer> ids = new LinkedHashMap<>();
        Pattern type = Pattern.compile("static final class (\\w+)");
        // Only decimal values match, so a field written in hex is not collected.
        Pattern value = Pattern.compile("^\\s*(\\w+) = (\\d+);");
        for (String file : GIVEN_R) {
            String current = null;
            for (String line : Files.readAllLines(Paths.get(file))) {
                Matcher t = type.matcher(line);
                if (t.find()) current = t.group(1);
                Matcher v = value.matcher(line);
                // A field seen before any class header is keyed under "null/"; fields of the
                // styleable class are excluded.
                if (v.find() && !"styleable".equals(current)) ids.put(current + "/" + v.group(1), Integer.parseInt(v.group(2)));
            }
        }
        return ids;
    }

    static void run(String... command) throws Exception {
        // The tool's output goes to this process's console; any non-zero exit aborts the build
        // with the full command line.
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("Failed: " + String.join(" ", command));
    }
}
