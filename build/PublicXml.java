/*
 * Reads the committed R.java into type, name and number, scans each resource folder for what it
 * defines and for ids made with "@+id/", then writes ids.xml and public.xml into outDir/values.
 * main sets the order: readR first, then scanRes over every folder from args[2] on (values folders
 * go through scanValues), then both outputs built from the shared maps. ids.xml declares the ids
 * that layouts create but no values file declares. public.xml pins every defined name that R.java
 * also has. Names are matched to R.java fields after turning '.' into '_'.
 */
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Build step: writes values/public.xml and values/ids.xml so that aapt gives every resource the
 * number the committed R.java holds. Lists only resources defined in the given res folders.
 * Usage: java PublicXml.java R.java outDir resDir...
 */
public class PublicXml {

    public static void main(String[] args) throws Exception {
        // args[0] is R.java and args[1] the output folder, so resource folders start at index 2.
        Map<String, Map<String, Integer>> numbers = readR(new File(args[0]));
        Map<String, Set<String>> defined = new TreeMap<>();
        Set<String> usedIds = new TreeSet<>();
        for (int i = 2; i < args.length; i++) {
            scanRes(new File(args[i]), defined, usedIds);
        }
        // computeIfAbsent makes sure the "id" set exists even when no values file declares an id,
        // and returns the live set inside defined, so adding to it at the later step also feeds
        // public.xml.
        Set<String> declaredIds = defined.computeIfAbsent("id", k -> new TreeSet<>());
        // Ids already declared in a values file are left out of ids.xml, so each id is declared
        // once; "@+id/title" in a layout plus <item type="id" name="title"/> in values gives no
        // ids.xml entry.
        usedIds.removeAll(declaredIds);

        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : usedIds) {
            ids.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        }
        ids.append("</resources>\n");
        // From here the "id" type holds both the declared and the layout-made ids, so public.xml
        // numbers all of them.
        declaredIds.addAll(usedIds);

        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, Set<String>> type : defined.entrySet()) {
            // A type with no inner class in R.java is skipped whole; a single name missing from
            // R.java is skipped below.
            Map<String, Integer> known = numbers.get(type.getKey());
            if (known == null) {
                continue;
            }
            for (String name : type.getValue()) {
                // R.java field names use '_' where resource names use '.', so style "Theme.App"
                // looks up field Theme_App.
                Integer number = known.get(name.replace('.', '_'));
                if (number != null) {
                    // %08x writes the number as eight zero-padded hex digits.
                    pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n",
                            type.getKey(), name, number));
                }
            }
        }
        pub.append("</resources>\n");

        File values = new File(args[1], "values");
        // Creates the values folder and any missing parents before the two writes.
        values.mkdirs();
        Files.write(new File(values, "ids.xml").toPath(), ids.toString().getBytes(StandardCharsets.UTF_8));
        Files.write(new File(values, "public.xml").toPath(), pub.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** type -> name -> number, from "public static final int name = number;" in each inner class. */
    private static Map<String, Map<String, Integer>> readR(File r) throws IOException {
        Map<String, Map<String, Integer>> numbers = new TreeMap<>();
        // Matches every class line; the outer "class R " is excluded, so fields that come before
        // the first inner class are dropped because type is still null.
        Pattern clazz = Pattern.compile("class (\\w+) \\{");
        // The value group takes decimal, negative or 0x-prefixed text, which Integer.decode reads
        // in all three forms.
        Pattern field = Pattern.compile("public static final int (\\w+) = (-?\\w+);");
        String type = null;
        for (String line : Files.readAllLines(r.toPath(), StandardCharsets.UTF_8)) {
            Matcher c = clazz.matcher(line);
            // type stays set for every following line until the next class line, which is how each
            // field is filed under its inner class.
            if (c.find() && !line.contains("class R ")) {
                type = c.group(1);
                continue;
            }
            Matcher f = field.matcher(line);
            // The int fields of styleable are indexes into attribute arrays, not resource numbers,
            // so that type gets no entries.
            if (type != null && !type.equals("styleable") && f.find()) {
                numbers.computeIfAbsent(type, k -> new TreeMap<>()).put(f.group(1), Integer.decode(f.group(2)));
            }
        }
        return numbers;
    }

    private static void scanRes(File res, Map<String, Set<String>> defined, Set<String> usedIds) throws Exception {
        // listFiles gives null when the path is not a readable folder; such an argument is skipped
        // without error.
        File[] dirs = res.listFiles();
        if (dirs == null) {
            return;
        }
        Pattern plusId = Pattern.compile("@\\+id/(\\w+)");
        for (File dir : dirs) {
            // The qualifier is dropped, so "drawable-hdpi" and "drawable" both file under
            // "drawable" and the same name from both counts once in the TreeSet.
            String type = dir.getName().split("-")[0];
            File[] files = dir.listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                // Files in values folders are parsed by scanValues; their "@+id/" text is not
                // collected.
                if (type.equals("values")) {
                    scanValues(file, defined);
                    continue;
                }
                // Removes the extension and a ".9" before it: "btn.9.png" gives "btn", "main.xml"
                // gives "main".
                String name = file.getName().replaceAll("(\\.9)?\\.\\w+$", "");
                defined.computeIfAbsent(type, k -> new TreeSet<>()).add(name);
                if (file.getName().endsWith(".xml")) {
                    // The file is searched as text, not parsed, so any "@+id/name" in any XML file
                    // outside values counts as a used id.
                    Matcher m = plusId.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                    while (m.find()) {
                        usedIds.add(m.group(1));
                    }
                }
            }
        }
    }

    private static void scanValues(File file, Map<String, Set<String>> defined) throws Exception {
        // Every file in a values folder is parsed as XML; one that is not XML throws and stops the
        // step.
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
        // Only direct children of the root element are read.
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) {
                continue;
            }
            Element e = (Element) n;
            String tag = e.getTagName();
            String name = e.getAttribute("name");
            // A declare-styleable adds its own child attrs, except those named "android:...", to
            // the attr set; the styleable name itself is not added.
            if (tag.equals("declare-styleable")) {
                for (Node a = e.getFirstChild(); a != null; a = a.getNextSibling()) {
                    if (a instanceof Element && !((Element) a).getAttribute("name").startsWith("android:")) {
                        defined.computeIfAbsent("attr", k -> new TreeSet<>()).add(((Element) a).getAttribute("name"));
                    }
                }
                continue;
            }
            String type;
            switch (tag) {
                // The type comes from the item's type attribute; getAttribute gives "" when it is
                // absent, and such an item is dropped at the check below.
                case "item": type = e.getAttribute("type"); break;
                case "string-array": case "integer-array": type = "array"; break;
                // These tags define no resource, so the empty type drops them.
                case "public": case "eat-comment": case "skip": type = ""; break;
                // Other tags such as string, color, dimen, style or attr use the tag name as the
                // type.
                default: type = tag;
            }
            if (!type.isEmpty() && !name.isEmpty()) {
                defined.computeIfAbsent(type, k -> new TreeSet<>()).add(name);
            }
        }
    }
}
