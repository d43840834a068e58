/**
 * Provides the user manager's extension service provider interfaces.
 */
module com.e1c.g5rt.usermanager.espi
{
	exports com.e1c.g5rt.usermanager.espi.auth;
}
