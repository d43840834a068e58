/*
 * Stand-in for the chassis: hands out the configurator of a named config section.
 */
package com.e1c.chassis.config;

public interface IConfiguratorFactory
{
	/**
	 * @param name
	 *            Config name
	 * @param type
	 *            Class the config is bound to
	 * @return Configurator of that config
	 */
	<T> IConfigurator<T> getConfigurator(String name, Class<T> type);
}
