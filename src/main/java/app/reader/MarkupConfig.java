/*
 * Builds one Koin module when the class loads, by applying DiModule's definitions to a fresh
 * module, and exposes it as config.
 */
package app.reader;

import org.koin.core.module.Module;

public abstract class MarkupConfig {
    public static final Module config;

    static {
        Module builder = new Module(false);
        DiModule.INSTANCE.invoke(builder);
        config = builder;
    }

}
