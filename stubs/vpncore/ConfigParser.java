// Stand-in for the OpenVPN engine's config parser (not served by any registry): reads an OpenVPN
// config's options, one a line, and its inline <name>...</name> blocks, and builds the profile from
// its remote lines.
package vpncore;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vpnmodel.VpnProfile;

public class ConfigParser {
    /** Each option's lines, as their arguments; an inline block is one argument, its text. */
    private final Map<String, List<List<String>>> options = new HashMap<>();

    public void parse(BufferedReader reader) throws IOException, ParseException {
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) {
                continue;
            }
            if (line.startsWith("<") && line.endsWith(">") && !line.startsWith("</")) {
                String name = line.substring(1, line.length() - 1);
                StringBuilder body = new StringBuilder();
                for (String inner = reader.readLine(); !("</" + name + ">").equals(inner); inner = reader.readLine()) {
                    if (inner == null) {
                        throw new ParseException("<" + name + "> is not closed");
                    }
                    body.append(inner).append('\n');
                }
                option(name).add(Collections.singletonList(body.toString()));
            } else {
                // Arguments are split on whitespace only, so a quoted argument that contains
                // spaces breaks into several words; the engine's own parser honors quotes and
                // backslash escapes.
                List<String> words = Arrays.asList(line.split("\\s+"));
                option(words.get(0)).add(words.subList(1, words.size()));
            }
        }
    }

    private List<List<String>> option(String name) {
        List<List<String>> lines = options.get(name);
        if (lines == null) {
            lines = new ArrayList<>();
            options.put(name, lines);
        }
        return lines;
    }

    public VpnProfile build() throws ParseException {
        List<List<String>> remotes = options.get("remote");
        if (remotes == null) {
            throw new ParseException("no remote in the config");
        }
        VpnProfile profile = new VpnProfile();
        profile.servers = new VpnProfile.Server[remotes.size()];
        for (int i = 0; i < remotes.size(); i++) {
            if (remotes.get(i).isEmpty()) {
                throw new ParseException("remote without a server");
            }
            // Only the host is kept, and any port or protocol words on the remote line are
            // dropped, unlike the engine, whose connections store them.
            profile.servers[i] = new VpnProfile.Server(remotes.get(i).get(0));
        }
        return profile;
    }

    public static class ParseException extends Exception {
        public ParseException(String message) {
            super(message);
        }
    }
}
