// Stand-in for the host engine's module loader: modules by name from modules.properties, one
// instance per loader, called through their jsmethod_<method>.
package com.uzmap.pkg.uzcore.uzmodule;

import com.uzmap.pkg.frame.FrameView;
import com.uzmap.pkg.uzcore.UZWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ModuleLoader {

    private final FrameView frame;
    private final Properties registry = new Properties();
    private final Map<String, Object> modules = new HashMap<>();

    public ModuleLoader(FrameView frame) {
        this.frame = frame;
    }

    public void init(boolean debug, String cacheDir) {
        try (InputStream in = ModuleLoader.class.getResourceAsStream("/modules.properties")) {
            registry.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("modules.properties unreadable", e);
        }
    }

    public Object invoke(String module, String method, UZModuleContext context) {
        String className = registry.getProperty(module);
        if (className == null) {
            throw new IllegalArgumentException("no module " + module);
        }
        try {
            Object instance = modules.get(module);
            if (instance == null) {
                instance = Class.forName(className).getConstructor(UZWebView.class)
                        .newInstance(new UZWebView(frame));
                modules.put(module, instance);
            }
            return instance.getClass().getMethod("jsmethod_" + method, UZModuleContext.class)
                    .invoke(instance, context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(module + "." + method, e);
        }
    }

    public String resolvePath(String path) {
        return URI.create(frame.getCurrentUrl()).resolve(path).toString();
    }

    public void reset() {
        modules.clear();
    }

    public void release() {
        modules.clear();
    }
}
