/*
 * Stand-in for the chassis: configs read from one YAML file (user-manager.yml) whose top-level keys
 * are config names, bound with kebab-case property names.
 */
package com.e1c.chassis.config;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.fasterxml.jackson.dataformat.yaml.YAMLGenerator;

import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class YamlConfiguratorFactory implements IConfiguratorFactory
{
	private final ObjectMapper mapper = new ObjectMapper(YAMLFactory.builder()
			.disable(YAMLGenerator.Feature.USE_NATIVE_TYPE_ID, YAMLGenerator.Feature.WRITE_DOC_START_MARKER)
			.enable(YAMLGenerator.Feature.MINIMIZE_QUOTES)
			.build()).setPropertyNamingStrategy(PropertyNamingStrategies.KEBAB_CASE)
					.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

	private final JsonNode sections;

	private final Map<String, IConfigurator<?>> configurators = new HashMap<>();

	/**
	 * @param yaml
	 *            Text of the YAML file
	 */
	public YamlConfiguratorFactory(String yaml)
	{
		sections = read(() -> mapper.readTree(yaml));
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> IConfigurator<T> getConfigurator(String name, Class<T> type)
	{
		return (IConfigurator<T>) configurators.computeIfAbsent(name,
				key -> new Configurator<>(type, bind(sections.path(key), type)));
	}

	/**
	 * @param config
	 *            Config bean
	 * @return The config as YAML text
	 */
	public String toYaml(Object config)
	{
		return read(() -> mapper.writeValueAsString(config));
	}

	private <T> T bind(JsonNode section, Class<T> type)
	{
		return Objects.requireNonNullElseGet(read(() -> mapper.treeToValue(section, type)), () -> newBean(type));
	}

	private static <B> B newBean(Class<B> type)
	{
		try
		{
			return type.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalArgumentException(type + " has no public no-argument constructor", e);
		}
	}

	private static <R> R read(Json<R> action)
	{
		try
		{
			return action.get();
		}
		catch (JsonProcessingException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	private interface Json<R>
	{
		R get() throws JsonProcessingException;
	}

	private final class Configurator<T> implements IConfigurator<T>
	{
		private final Class<T> type;

		private T config;

		Configurator(Class<T> type, T config)
		{
			this.type = type;
			this.config = config;
		}

		@Override
		public T getConfig()
		{
			return config;
		}

		@Override
		public T copyConfig(T original)
		{
			return bind(mapper.valueToTree(original), type);
		}

		@Override
		public void setConfig(T config)
		{
			this.config = config;
		}

		@Override
		public <B> B createJavaBean(Class<B> beanType)
		{
			return newBean(beanType);
		}
	}
}
