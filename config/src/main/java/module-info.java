/**
 * Provides the user manager configuration beans.
 */
module com.e1c.g5rt.usermanager.config
{
	exports com.e1c.g5rt.usermanager.config;
}
