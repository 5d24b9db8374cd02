/*
 * Describes one service endpoint: its service name, description, transport type, URI, port QName
 * and registry entries. The nested implementation is a plain bean filled through setters, with
 * registry entries appended one at a time.
 */
package oracle.eclipse.tools.oer.api;

import java.util.ArrayList;
import java.util.List;

public interface EndpointMetadata
{
  public List<RegistryInfo> getRegistryInfo(); 
  public String getServiceName(); 
  public String getEndpointDescription(); 
  public String getTransportType(); 
  public String getEndpointURI(); 
  public String getPortQName();

  public static class EndpointMetadataImpl implements EndpointMetadata
  {
    private String serviceName; 
    private String description; 
    private String transportType; 
    private String endpointURI; 
    private String portQName; 
    /**
     * Created along with the object, so getRegistryInfo returns an empty list rather than null
     * before any entry is added.
     */
    private List<RegistryInfo> regInfos = new ArrayList<RegistryInfo>();
  
    public String getServiceName() {
      return serviceName;
    }
  
    public void setServiceName(String name) {
      this.serviceName = name;
    }
  
    public String getEndpointDescription() {
      return description;
    }
  
    public void setEndpointDescription(String desc) {
      this.description = desc;
    }
  
    public String getTransportType() {
      return transportType;
    }
  
    public void setTransportType(String type) {
      this.transportType = type;
    }
  
    public String getEndpointURI() {
      return endpointURI;
    }
  
    public void setEndpointURI(String uri) {
      this.endpointURI = uri;
    }
  
    public List<RegistryInfo> getRegistryInfo() {
      // Returns the backing list itself, so changes a caller makes to it change this object.
      return regInfos;
    }
  
    /**
     * Entries are appended in call order, and duplicates are kept.
     */
    public void addRegistryInfo(RegistryInfo.RegistryInfoImpl regInfo) {
      regInfos.add(regInfo);
    }

    public String getPortQName() {
      return portQName;
    }

    public void setPortQName(String qname) {
      this.portQName = qname;
    }
  }
}
