package oracle.eclipse.tools.oer.api;

import java.util.List;

/**
 * A node in a categorization tree. Root nodes report a null parent, and the node's type is given
 * only as an ID, not as a CategorizationType object.
 */
public interface Categorization extends Identifiable
{
  /**
   * Returns the unique identifier of the type of categorization referenced by
   * this categorization.
   * 
   * @return The unique identifier of the categorization type.
   */

  Object getTypeID();

  /**
   * Returns the child categorizations.
   * 
   * @return A list of categorization objects.
   * 
   * @throws RepositoryException
   *           Indicates an error during a repository operation.
   */

  List<Categorization> getChildren() throws RepositoryException;

  /**
   * Returns the parent categorization.
   * 
   * @return The parent categorization (if the parent categorization is a root
   *         node, then {@code null} is returned).
   */

  Categorization getParent();

  /**
   * returns the recursive name for this categorization. 
   * 
   * @return recursive name of categorization
   */
  String getRecursiveName();
}
