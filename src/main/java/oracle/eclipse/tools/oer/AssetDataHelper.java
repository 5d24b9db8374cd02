package oracle.eclipse.tools.oer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.oer.api.RepositoryException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Convenience to parsing data for an asset in repository
 */
public class AssetDataHelper {
	/**
	 * Null when the constructor got null or empty data; every lookup then returns an empty result
	 * instead of failing.
	 */
	private Document dataDoc;

	/**
	 * Constructor
	 * @param data
	 * @throws RepositoryException
	 */
	public AssetDataHelper(String data) throws RepositoryException {
		dataDoc = createDocument(data);
	}

	/**
	 * Returns data element for specified xPath
	 * @param xPath
	 * @return String
	 * @throws RepositoryException
	 */
	public String getDataElement(String xPath) throws RepositoryException {
		String value = "";
		if(dataDoc!=null){
			List<Element> elements = null;
			try {
				elements = XPath.selectNodes(dataDoc,xPath);
			} catch (JDOMException e) {
				throw new RepositoryException(e);
			}

			if(elements.size() > 0){
				Element element = elements.get(0);
				value = element.getTextTrim();
			}
		}
		return value;
	}

	/**
	 * returns value of data element in multivalued element
	 * @param mv
	 * @param name
	 * @return String
	 */
	public String getDataElement(MultiValuedElement mv, String name) {
		String value = null;
		Iterator<Element> itr = mv.element.getChildren().iterator();
		while (itr.hasNext()) {
			Element element = itr.next();
			if (element.getName().equals(name)) {
				value = element.getTextTrim();
				break;
			}
		}
		return value;
	}

	/**
	 * Returns multi valued element for specified xPath
	 * @param xPath
	 * @param name
	 * @return List<MultiValuedElement>
	 * @throws RepositoryException
	 */
	public List<MultiValuedElement> getMultiValuedElement(String xPath, String name) throws RepositoryException {
		List<MultiValuedElement> result = new ArrayList<MultiValuedElement>();
		if(dataDoc!=null){
			List<Element> elements = new ArrayList<Element>();
			try {
				elements = XPath.selectNodes(dataDoc,xPath);
			} catch (JDOMException e) {
				throw new RepositoryException(e);
			}

			Iterator<Element> itr = elements.iterator();
			while (itr.hasNext()) {
				Element mv = itr.next();
				List<Element> childList = mv.getChildren();
				Iterator<Element> childItr = childList.iterator();
				while (childItr.hasNext()) {
					Element child = childItr.next();
					if (child.getName().equals(name)) {					
						MultiValuedElement mvElement = new MultiValuedElement();
						mvElement.element = child;
						result.add(mvElement);
					}
				}
			}	
			return result;
		}
		return result;
	}

	/**
	 * Creates a Document form a String
	 * @param data
	 * @return Document
	 * @throws RepositoryException
	 */
	private static Document createDocument(String data) throws RepositoryException
	{
		Document dataDoc = null;
		// Null or empty data yields a null document rather than a parse error.
		if( data != null && data.length() > 0 )
		{
			SAXBuilder builder = getSAXBuilder();
			builder.setEntityResolver(getEntityResolver());
			try {
				// Encodes with UTF-8 explicitly so the bytes do not depend on the platform default
				// charset.
				dataDoc = builder.build(new ByteArrayInputStream(data.getBytes("UTF-8")));
			} catch(IOException e) {
				throw new RepositoryException("Error parsing asset custom data", e);
			} catch(JDOMException e) {
				throw new RepositoryException("Error parsing asset custom data", e);
			}
		}
		return dataDoc;
	}

	/**
	 * Returns an EntityResolver objet
	 * @return EntityResolver
	 */
	private static EntityResolver getEntityResolver()
	{
		return new EntityResolver()
		{
			public InputSource resolveEntity(String publicId, String systemId)
			throws SAXException, IOException
			{
				InputSource is = new InputSource(systemId);
				is.setPublicId(publicId);
				is.setByteStream(new ByteArrayInputStream(new byte[0]));
				return is;
			}
		};
	}

	/**
	 * Creates a SAXBuilder
	 * @return SAXBuilder
	 */
	private static SAXBuilder getSAXBuilder()
	{
		SAXBuilder builder = new SAXBuilder();
		builder.setValidation(false);
		// Whitespace-only text between elements is dropped, so getTextTrim and child iteration see
		// only real content.
		builder.setIgnoringElementContentWhitespace(true);
		return builder;
	}
	/**
	 * Holder for one repeated element of the asset custom data.
	 *
	 */
	class MultiValuedElement {
		Element element;
	}
}
