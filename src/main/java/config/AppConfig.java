/*
 * Mutable configuration holder whose setters return the same instance, so values can be set in one
 * chained expression. Unset fields keep their defaults: debug false, logging off, and an empty
 * channel and build type.
 */
package config;

/**
 * 应用配置，setter 可链式调用
 */
public final class AppConfig {
    public boolean debug;
    public LogConfig logConfig = new LogConfig(false);
    public String channel = "";
    public String buildType = "";

    public AppConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public AppConfig setLogConfig(LogConfig logConfig) {
        this.logConfig = logConfig;
        return this;
    }

    public AppConfig setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public AppConfig setBuildType(String buildType) {
        this.buildType = buildType;
        return this;
    }
}
