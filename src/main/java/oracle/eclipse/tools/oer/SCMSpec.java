/*
 * Describes a source-control location by id, name, host, base path and download URI, plus a
 * project path set after construction. Identity is the id alone, so two specs with the same id are
 * equal and hash alike whatever their other fields hold.
 */
package oracle.eclipse.tools.oer;

public class SCMSpec {
	private static final String FWD_SLASH = "/";
	private String host;
	private String downloadURI;
	private String basePath;
	private String name;
	private long id;
	private String projectPath;

	public 	SCMSpec(long id, String name, String host, String basePath, String downloadURI){
		this.id = id;
		this.name = name;
		this.host = host;
		this.basePath = basePath;
		this.downloadURI = downloadURI;
	}
	
	public String getHost() {
		return host;
	}

	public String getDownloadURI() {
		return downloadURI;
	}

	public String getBasePath() {
		return basePath;
	}

	public String getName() {
		return name;
	}

	public String getProjectPath() {
		return projectPath;
	}

	public void setProjectPath(String projectPath) {
		// Ensures a trailing slash: "src/app" becomes "src/app/", a path that already ends in a
		// slash is kept as is, and null stays null.
		if (projectPath != null  && ! projectPath.endsWith(FWD_SLASH)){
			projectPath = projectPath + FWD_SLASH;
		}
		this.projectPath = projectPath;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (id ^ (id >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SCMSpec other = (SCMSpec) obj;
		if (id != other.id)
			return false;
		return true;
	}
}
