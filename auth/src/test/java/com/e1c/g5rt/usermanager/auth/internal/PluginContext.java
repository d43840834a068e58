/*
 * Builds a Spring context of this package's components around one YAML-backed configurator factory
 * and one in-memory store manager that reads it. A test can then run the configuration
 * transformers and read back the resulting authentication config, seeing the same objects the
 * components were given.
 */
package com.e1c.g5rt.usermanager.auth.internal;

import com.e1c.chassis.app.config.app.api.IConfigurationTransformer;
import com.e1c.chassis.app.security.auth.api.store.IInMemoryStoreManager;
import com.e1c.chassis.app.security.auth.api.store.InMemoryStoreManager;
import com.e1c.chassis.app.security.auth.config.AuthConfig;
import com.e1c.chassis.config.IConfiguratorFactory;
import com.e1c.chassis.config.YamlConfiguratorFactory;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * The plug-in's components in a Spring context, with the chassis stand-ins registered, as the start
 * does.
 */
final class PluginContext
{
	final YamlConfiguratorFactory configs;

	final InMemoryStoreManager stores;

	final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();

	PluginContext(String yaml)
	{
		configs = new YamlConfiguratorFactory(yaml);
		stores = new InMemoryStoreManager(configs);
		// Registered before the scan and refresh, so components that inject these interfaces
		// receive the very objects kept in the fields.
		context.registerBean(IConfiguratorFactory.class, () -> configs);
		context.registerBean(IInMemoryStoreManager.class, () -> stores);
		context.scan(PluginContext.class.getPackageName());
		context.refresh();
	}

	/**
	 * Runs the transformers in their {@code @Order}.
	 */
	PluginContext transform()
	{
		context.getBeanProvider(IConfigurationTransformer.class).orderedStream()
				.forEach(IConfigurationTransformer::transform);
		return this;
	}

	AuthConfig auth()
	{
		// Read afresh on each call, because a transformer that calls setConfig changes what the
		// cached configurator answers; the tests detect a replaced config with assertSame on two
		// reads.
		return configs.getConfigurator("authentication", AuthConfig.class).getConfig();
	}
}
