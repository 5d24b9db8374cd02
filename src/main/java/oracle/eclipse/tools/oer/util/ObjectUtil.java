/*
 * Static helpers for null-aware equality, hashing several values at once, and an unchecked generic
 * cast; the private constructor keeps the class from being instantiated.
 */
package oracle.eclipse.tools.oer.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public final class ObjectUtil
{
	/**
	 * Hash contribution for a null argument, picked by its index modulo 20; index 21, for example,
	 * adds PRIMES[1], which is 13.
	 */
	static final int[] PRIMES =
	{
		11, 13, 17, 19, 23, 29, 37, 41,
		43, 47, 53, 59, 61, 67, 71, 73,
		79, 83, 89, 97
	};

	private ObjectUtil()
	{
	}

	public static boolean areEqual( Object one, Object two )
	{
		if( one == null )
		{
			return two == null;
		}

		if( two == null )
		{
			return false;
		}

		return one.equals( two );
	}

	@SuppressWarnings( "unchecked" )
	public static int hashCodeWithNull( Object... objs )
	{
		if( objs == null )
		{
			throw new IllegalArgumentException( "Must have a least one argument." );
		}

		int result = 1;

		for( int i = 0; i < objs.length; i++ )
		{
			if( objs[ i ] == null )
			{

				result = result * 31 + PRIMES[ i % PRIMES.length ];
			}
			else
			{
				if( objs[ i ] instanceof Collection<?> )
				{
					// A collection adds each element's hash in iteration order instead of its own
					// hash, and an empty collection adds nothing.
					for( Iterator iter = ( (Collection<?>) objs[ i ] ).iterator(); iter.hasNext(); )
					{
						result = result * 31 + Objects.hashCode( iter.next() );
					}
				}
				else
				{
					result = result * 31 + objs[ i ].hashCode();
				}
			}
		}

		return result;
	}

	@SuppressWarnings( "unchecked" )
	public static < T > T unsafeCast( Object object )
	{
		// Erasure makes this cast unchecked, so a wrong type fails with ClassCastException only
		// where the caller uses the result.
		return (T) object;
	}

}
