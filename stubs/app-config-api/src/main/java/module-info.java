/**
 * Stand-in for the chassis module com.e1c.chassis.app.config.app.api.
 */
module com.e1c.chassis.app.config.app.api
{
	exports com.e1c.chassis.app.config.app.api;
}
