/*
 * Stand-in for the chassis: a component that changes the configuration before the application starts.
 */
package com.e1c.chassis.app.config.app.api;

public interface IConfigurationTransformer
{
	/**
	 * Changes the configuration; transformers run in their {@code @Order}.
	 */
	void transform();
}
