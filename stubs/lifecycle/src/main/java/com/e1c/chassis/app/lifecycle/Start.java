/*
 * Stand-in for the chassis: starts the plug-in on a user-manager.yml. It creates the Spring context
 * of the components under com.e1c.g5rt.usermanager with the config and in-memory store stand-ins,
 * runs the configuration transformers in their @Order, activates the components and prints the
 * resulting "authentication" config.
 */
package com.e1c.chassis.app.lifecycle;

import com.e1c.chassis.app.config.app.api.IConfigurationTransformer;
import com.e1c.chassis.app.lifecycle.api.Activate;
import com.e1c.chassis.app.security.auth.api.store.IInMemoryStoreManager;
import com.e1c.chassis.app.security.auth.api.store.InMemoryStoreManager;
import com.e1c.chassis.app.security.auth.config.AuthConfig;
import com.e1c.chassis.config.IConfiguratorFactory;
import com.e1c.chassis.config.YamlConfiguratorFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public final class Start
{
	private Start()
	{
	}

	/**
	 * @param args
	 *            Path of the user-manager.yml
	 */
	public static void main(String[] args) throws Exception
	{
		final YamlConfiguratorFactory configs = new YamlConfiguratorFactory(Files.readString(Path.of(args[0])));
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext())
		{
			context.registerBean(IConfiguratorFactory.class, () -> configs);
			context.registerBean(IInMemoryStoreManager.class, () -> new InMemoryStoreManager(configs));
			context.scan("com.e1c.g5rt.usermanager");
			context.refresh();
			context.getBeanProvider(IConfigurationTransformer.class).orderedStream()
					.forEach(IConfigurationTransformer::transform);
			for (String name : context.getBeanDefinitionNames())
			{
				final Object bean = context.getBean(name);
				for (Method method : bean.getClass().getDeclaredMethods())
				{
					if (method.isAnnotationPresent(Activate.class))
					{
						method.setAccessible(true);
						method.invoke(bean);
					}
				}
			}
		}
		catch (RuntimeException | InvocationTargetException e)
		{
			// A wrong configuration stops start-up with its message.
			System.err.println(e instanceof InvocationTargetException ? e.getCause().getMessage() : e.getMessage());
			System.exit(1);
		}
		System.out.println(configs.toYaml(configs.getConfigurator("authentication", AuthConfig.class).getConfig()));
	}
}
