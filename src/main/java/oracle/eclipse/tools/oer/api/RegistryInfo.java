/*
 * Declares read access to a registry's name, service key and map of UDDI registry names to URLs,
 * with a nested mutable implementation that is filled through its setters and addUddiRegistryURL.
 * Equality and hashing in that implementation rely only on the registry name, so two instances
 * that differ only in service key or URLs compare equal and behave as one key in hash-based
 * collections.
 */
package oracle.eclipse.tools.oer.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry related information.
 */
public interface RegistryInfo {
    /**
     * 
     * @return Name of the registry
     */
    public String getRegistryName();
    
    /**
     * 
     * @return The service key
     */
    public String getServiceKey();
    
    /**
     * 
     * @return Map of the UDDI Registry Names/URLs
     */
    public Map<String, String> getUDDIRegistryURLs();
    
    
    public static class RegistryInfoImpl implements RegistryInfo {
        private String registryName;
        private String serviceKey;
        /**
         * Starts empty with initial capacity 4; the getter hands out this same map, so changes a
         * caller makes to it show up in this instance.
         */
        private Map<String, String> uddiRegistryURLs = new HashMap<String, String>(4);

        public String getRegistryName() {
            return registryName;
        }

        public String getServiceKey() {
            return serviceKey;
        }

        public Map<String, String> getUDDIRegistryURLs() {
            return uddiRegistryURLs;
        }

        public void setServiceKey(String serviceKey) {
            this.serviceKey = serviceKey;
        }

        public void setRegistryName(String registryName) {
            this.registryName = registryName;
        }

        /**
         * A repeated registry name replaces the earlier URL, because put overwrites the existing
         * entry.
         */
        public void addUddiRegistryURL(String registryName, String registryURL) {
            uddiRegistryURLs.put(registryName, registryURL);
        }
        
        
        /**
         * Uses only registryName, matching equals; for example a null name gives 31 * 1 + 0 = 31.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((registryName == null) ? 0 : registryName.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            // Comparing classes rather than using instanceof means an instance of a subclass never
            // equals a plain RegistryInfoImpl.
            if (getClass() != obj.getClass()) {
                return false;
            }
            
            RegistryInfoImpl other = (RegistryInfoImpl)obj;
            if (registryName == null) {
                if (other.registryName != null) {
                    return false;
                }
            } else if (!registryName.equals(other.registryName)) {
                return false;
            }

            // Do not compare serviceKey or uddiRegistryURLs
            
            return true;
        }
        
    }
}
