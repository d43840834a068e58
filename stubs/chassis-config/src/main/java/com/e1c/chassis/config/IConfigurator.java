/*
 * Stand-in for the chassis: reads and replaces one config.
 */
package com.e1c.chassis.config;

public interface IConfigurator<T>
{
	/**
	 * @return Current config
	 */
	T getConfig();

	/**
	 * @param config
	 *            Config to copy
	 * @return Deep copy of the config, to be changed and then passed to {@link #setConfig(Object)}
	 */
	T copyConfig(T config);

	/**
	 * @param config
	 *            New config, answered by {@link #getConfig()} from now on
	 */
	void setConfig(T config);

	/**
	 * @param type
	 *            Config bean class
	 * @return New bean of that class
	 */
	<B> B createJavaBean(Class<B> type);
}
