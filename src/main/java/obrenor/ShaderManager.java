package obrenor;

import java.util.HashMap;
import java.util.Map;

/** The linked GL programs, by the key each filter asks for. */
public class ShaderManager {
    public final Map<String, Integer> programs = new HashMap<>();

    public Map<String, Integer> getPrograms() {
        return programs;
    }
}
