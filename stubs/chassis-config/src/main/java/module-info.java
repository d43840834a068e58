/**
 * Stand-in for the chassis module com.e1c.chassis.config.
 */
module com.e1c.chassis.config
{
	requires com.fasterxml.jackson.databind;
	requires com.fasterxml.jackson.dataformat.yaml;

	exports com.e1c.chassis.config;
}
