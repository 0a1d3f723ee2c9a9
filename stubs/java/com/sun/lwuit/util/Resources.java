/*
 * Stand-in for LWUIT's Resources, reading themes from the stand-in's own plain text format:
 * a line "[name]" starts a theme, "key=value" lines fill it, and lines starting with # are
 * comments.
 */
package com.sun.lwuit.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

public class Resources {
    private final Vector names = new Vector();
    private final Hashtable themes = new Hashtable();

    private Resources(String text) {
        Hashtable theme = null;
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end).trim();
            start = end + 1;
            if (line.startsWith("[") && line.endsWith("]")) {
                String name = line.substring(1, line.length() - 1);
                theme = new Hashtable();
                names.addElement(name);
                themes.put(name, theme);
            } else if (theme != null && !line.startsWith("#") && line.indexOf('=') > 0) {
                int eq = line.indexOf('=');
                theme.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
    }

    public static Resources open(String resource) throws IOException {
        InputStream in = Resources.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IOException("Resource not found: " + resource);
        }
        try {
            // LWUIT's Resources parses a binary resource file instead, so a theme file built for
            // LWUIT won't load through this stub.
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            StringBuffer text = new StringBuffer();
            int c;
            while ((c = reader.read()) != -1) {
                text.append((char) c);
            }
            return new Resources(text.toString());
        } finally {
            in.close();
        }
    }

    public String[] getThemeResourceNames() {
        String[] result = new String[names.size()];
        names.copyInto(result);
        return result;
    }

    public Hashtable getTheme(String name) {
        return (Hashtable) themes.get(name);
    }
}
