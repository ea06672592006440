/*
 * Builds a config that holds only the API key, unlike AppMetrica's builder, which also takes
 * options such as withLogs.
 */
package com.yandex.metrica;

/**
 * Stand-in (see YandexMetrica.java): the configuration, built from the API key.
 */
public class YandexMetricaConfig {

    public final String apiKey;

    private YandexMetricaConfig(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static class Builder {
        private final String apiKey;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(apiKey);
        }
    }
}
