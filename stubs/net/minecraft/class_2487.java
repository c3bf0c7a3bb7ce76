// Stand-in for the game's NbtCompound, kept as JSON so saved data can be written as plain text.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Set;

public class class_2487 implements class_2520 {
    private final JsonObject json;

    public class_2487() {
        this(new JsonObject());
    }

    public class_2487(JsonObject json) {
        this.json = json;
    }

    /** The nested compound, or a new empty one when the key holds none. */
    public class_2487 method_10562(String key) {
        return json.get(key) instanceof JsonObject nested ? new class_2487(nested) : new class_2487();
    }

    public Set<String> method_10541() {
        return json.keySet();
    }

    /** The string under the key, or "" when it holds none. */
    public String method_10558(String key) {
        return json.get(key) instanceof JsonPrimitive value ? value.getAsString() : "";
    }

    public void method_10582(String key, String value) {
        json.addProperty(key, value);
    }

    /** Compounds are the only elements this stand-in has; gives the compound it replaces. */
    public class_2520 method_10566(String key, class_2520 element) {
        JsonElement old = json.get(key);
        json.add(key, ((class_2487) element).json);
        return old instanceof JsonObject nested ? new class_2487(nested) : null;
    }

    public boolean method_10545(String key) {
        return json.has(key);
    }

    public class_2487 method_10553() {
        return new class_2487(json.deepCopy());
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
