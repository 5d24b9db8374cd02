/*
 * Checks the life cycle of an OERConnection: its status after connecting and closing, the refusal
 * of a wrong password and the error when no server answers. Closing must end the session on the
 * server as well, so the first test sends the old auth token straight to the registry service and
 * expects the server to reject it.
 */
package oracle.eclipse.tools.oer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renrevik.registry.openapi.base.OpenAPIException;
import com.renrevik.registry.openapi.entity.AuthToken;
import com.renrevik.registry.openapi.service.v300.RenrevikRegistryServiceLocator;

import java.net.URL;

import oracle.eclipse.tools.oer.api.Connection.ConnectionStatus;
import oracle.eclipse.tools.oer.api.ConnectionConfiguration;
import oracle.eclipse.tools.oer.api.RepositoryException;

import org.junit.Test;

public class ConnectionTest extends OERTestCase {

	@Test
	public void connectsAndClosesWithTheTokenRefusedAfterwards() throws Exception {
		assertEquals(ConnectionStatus.Connected, connection.getConnectionStatus());
		assertEquals("Connected", connection.getConnectionStatus().toString());
		assertEquals("admin", oer.getRegistryUser().getUserName());

		// The token is read before close so that it can be sent to the server afterwards;
		// getAuthToken is on OERConnection, hence the cast.
		AuthToken token = ((OERConnection) connection).getAuthToken();
		connection.close();
		assertEquals(ConnectionStatus.Disconnected, connection.getConnectionStatus());
		try {
			// Calls the registry endpoint at the URL plus APP_SUFFIX directly, without the
			// plug-in, so the refusal comes from the server and not from local state.
			new RenrevikRegistryServiceLocator().getRenrevikRegistry(new URL(url() + OERConnection.APP_SUFFIX))
					.authTokenValidate(token);
			fail("a deleted token is refused");
		} catch (OpenAPIException e) {
			assertEquals(1002, e.getServerErrorCode());
		}
		try {
			// The OER interface taken before close is still held; its calls now fail with a
			// RepositoryException instead of reaching the server.
			oer.getAssetTypes();
			fail("a closed connection makes no calls");
		} catch (RepositoryException e) {
			assertEquals("Unable to connect to the repository: The connection to the repository is lost",
					e.getMessage());
		}
	}

	@Test
	public void aWrongPasswordLeavesTheConnectionInvalid() {
		ConnectionConfiguration configuration = new ConnectionConfiguration();
		configuration.setUrl(url());
		configuration.setUser("admin");
		configuration.setPassword("wrong");
		// Built from a configuration and connected by hand rather than through the Factory, so the
		// object is still there to report its status after the failure.
		OERConnection wrong = new OERConnection(configuration);
		try {
			wrong.connect();
			fail("a wrong password is refused");
		} catch (RepositoryException e) {
			assertEquals(1005, e.getOerErrorCode());
			assertEquals("Unable to connect to the repository: Invalid user name or password for admin", e.getMessage());
		}
		assertEquals(ConnectionStatus.Invalid, wrong.getConnectionStatus());
		assertEquals("Invalid credentials", wrong.getConnectionStatus().toString());
		assertFalse(wrong.isConnected());
	}

	@Test
	public void aServerThatIsDownGivesAConnectionError() {
		// Once the server is stopped nothing listens on the port, and the socket's
		// ConnectException text must appear inside the message.
		connection.close();
		server.stop();
		try {
			oracle.eclipse.tools.oer.api.Connection.Factory.create(url(), "admin", "admin-pass");
			fail("nothing answers");
		} catch (RepositoryException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Unable to connect to the repository: java.net.ConnectException"));
		}
	}
}
