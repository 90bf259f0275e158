// Stand-in (stubs/) for the Minecraft 1.11 server internals (NMS): only what BasicServerSystem calls.
package net.minecraft.server.v1_11_R1;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** A chat component; its text is what a client shows of it. */
public class IChatBaseComponent {
    private final String text;

    IChatBaseComponent(String text) {
        this.text = text;
    }

    public String toPlainText() {
        return text;
    }

    public static class ChatSerializer {
        /** Reads a component from its JSON text: a string, an object with "text" and "extra", or an array of them. */
        public static IChatBaseComponent a(String json) {
            return new IChatBaseComponent(text(JsonParser.parseString(json)));
        }

        private static String text(JsonElement element) {
            StringBuilder text = new StringBuilder();
            if (element.isJsonPrimitive()) {
                text.append(element.getAsString());
            } else if (element.isJsonArray()) {
                for (JsonElement part : element.getAsJsonArray()) {
                    text.append(text(part));
                }
            } else if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                text.append(object.has("text") ? object.get("text").getAsString() : "");
                text.append(object.has("extra") ? text(object.get("extra")) : "");
            }
            return text.toString();
        }
    }
}
