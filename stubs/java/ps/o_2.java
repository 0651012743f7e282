package ps;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the markdown library's plugin registry: each plugin class is registered once, in the
 * order first given.
 */
public class o_2 {
    public final ArrayList<g_2> b = new ArrayList<>();

    public o_2(List<g_2> plugins) {
        b.ensureCapacity(plugins.size());
    }

    public void a(g_2 plugin) {
        for (g_2 registered : b) {
            if (registered.getClass() == plugin.getClass()) {
                return;
            }
        }
        b.add(plugin);
    }
}
