package app.reader;

import app.config.ConfigBuilder;

public abstract class MarkupConfig {
    public static final ConfigBuilder config;

    static {
        ConfigBuilder builder = new ConfigBuilder(false);
        // DiModule fills the builder before it is published as config.
        DiModule.INSTANCE.invoke(builder);
        config = builder;
    }

}
