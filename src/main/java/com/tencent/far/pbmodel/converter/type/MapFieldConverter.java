/*
 * Builds a new map for a destination field whose declared type is a Map. convert goes through
 * convertMap, which checks the field type. convertMapField then creates the target with
 * newMapInstance, reads the key and value types from the field's generic signature, and has
 * copyMapElements copy each entry. Scalar values use the scalar converter registered for their
 * runtime class, message values go back through the shared converter, and an untyped map takes
 * scalars unchanged. Copy failures become ErrorResults values and are not thrown to the caller.
 */
package com.tencent.far.pbmodel.converter.type;

import com.tencent.far.pbmodel.converter.AbstractModelConverter;
import com.tencent.far.pbmodel.util.ErrorResults;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("Duplicates")
public class MapFieldConverter<P> extends FieldConverter<Map>
{
    /**
     * Shared model converter: it supplies the scalar converters by class, the message test and
     * nested message conversion.
     */
    public AbstractModelConverter<P> converter;

    public MapFieldConverter(AbstractModelConverter<P> converter)
    {
        this.converter = converter;
    }

    /**
     * Converts the message into elementCls through the shared converter; a null result throws
     * instead of storing null under the key.
     */
    public final void putObjectElement(Map targetMap, String key, Class elementCls, P pb) throws InstantiationException
    {
        Object converted = converter.convert(pb, elementCls);
        if (converted == null)
        {
            throw new UnsupportedOperationException("Cannot Convert List Element");
        }
        targetMap.put(key, converted);
    }

    /**
     * Looks up the scalar converter for the value's runtime class and converts to elementCls, the
     * map's declared value type. For example, an Integer 5 going into Map<String, Long> calls the
     * Integer converter with Long.class and stores 5L. A missing converter or a null result
     * throws.
     */
    @SuppressWarnings("rawtypes")
    public final void putValueElement(Map targetMap, String key, Class elementCls, Object value, Class<?> valCls)
    {
        ScalarFieldConverter valitor = converter.classConverters.get(valCls);
        if (valitor == null)
        {
            throw new IllegalStateException("No Value Converter for Value Type");
        }

        Object converted = valitor.convertValue(value, elementCls);
        if (converted == null)
        {
            throw new UnsupportedOperationException("Cannot Convert List Element");
        }
        targetMap.put(key, converted);
    }

    /**
     * Used when the field map has no value type. Scalars are stored unchanged; anything else
     * throws, which stops the whole copy.
     */
    @SuppressWarnings("unchecked")
    public final void putUntypedElement(Map targetMap, String key, Object value, boolean isScalar) throws InstantiationException
    {
        if (isScalar)
        {
            targetMap.put(key, value);
        }
        else
        {
            throw new InstantiationException("Cant Determine Map Element Type");
        }
    }

    @SuppressWarnings("unchecked")
    public final Object convertMap(Map pbMap, Field field)
            throws InstantiationException, IllegalAccessException
    {
        // Check whether the destination field is a map
        Class<?> cls = field.getType();
        if (Map.class.isAssignableFrom(cls))
        {
            Class<?> mapCls = cls;

            return convertMapField(pbMap, field, mapCls);
        }
        return ErrorResults.error("Cannot Convert Map to Non-Map Type. Field: " + field.getName());
    }

    @SuppressWarnings("unchecked")
    public final Object convertMapField(Map pbMap, Field field, Class<?> mapCls)
            throws InstantiationException, IllegalAccessException
    {
        // Create a map instance
        Map list = newMapInstance(mapCls);

        // Get the value type information
        Class<?> valCls = null;
        // A raw Map field has no parameterized type, so valCls stays null and copyMapElements
        // takes the untyped path.
        Type ft = field.getGenericType();
        if (ft instanceof ParameterizedType)
        {
            ParameterizedType pt = (ParameterizedType) ft;
            // Type arguments are cast straight to Class. A wildcard or nested generic argument
            // throws ClassCastException here, outside the try below, and it reaches the catch in
            // convert.
            Class<?> keyCls = (Class<?>) pt.getActualTypeArguments()[0];
            // Only support String keys
            if (keyCls != String.class)
            {
                return ErrorResults.report("Cannot Convert Map with Non-String Keys. Field: " + field.getName());
            }
            // Get the value type class
            valCls = (Class<?>) pt.getActualTypeArguments()[1];
        }

        // Convert PB map elements to field map by copying
        try
        {
            // An exception from any entry drops the partly filled map and is wrapped as one error.
            copyMapElements(list, pbMap, valCls);
        } catch (Exception e)
        {
            return ErrorResults.wrapError("Cannot Convert Map Element", e);
        }

        return list;
    }

    /**
     * pbCls is not used; the target type comes from the field. Every exception becomes an
     * ErrorResults value naming the field.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public Object convert(Map pbMap, Class<?> pbCls, Field field)
    {
        try
        {
            return convertMap(pbMap, field);
        } catch (Exception e)
        {
            return ErrorResults.errorWithCause("Convert Map Error. Field: " + field.getName(), e);
        }
    }

    /**
     * A field declared exactly as Map gets a HashMap. A concrete class such as TreeMap is created
     * by newInstance and needs an accessible no-argument constructor. Other interfaces or abstract
     * classes, such as SortedMap, throw InstantiationException.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final Map newMapInstance(Class<?> mapCls)
            throws InstantiationException, IllegalAccessException
    {
        boolean interfDeclared = mapCls == Map.class;
        boolean canInstantiate = !mapCls.isInterface() && !Modifier.isAbstract(mapCls.getModifiers());
        Map list;
        if (interfDeclared)
        {
            list = new HashMap<Object, Object>();
        } else if (canInstantiate)
        {
            list = (Map) mapCls.newInstance();
        } else
        {
            // Cannot instantiate this map class
            throw new InstantiationException("Cannot Instantiate Map");
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public final void copyMapElements(Map targetMap, Map pbMap, Class valueCls) throws InstantiationException
    {
        Set<?> keys = pbMap.keySet();
        for (Object objKey : keys)
        {
            // Keys are checked at runtime, because the source map does not enforce the declared
            // String key type.
            if (!(objKey instanceof String))
            {
                // Throw out if the keys are not Strings
                throw new IllegalStateException();
            }
            String key = (String) objKey;
            Object val = pbMap.get(key);
            @SuppressWarnings("rawtypes")
            Class valCls = val.getClass();
            boolean isScalar = ScalarTypes.isScalar(valCls);
            if (valueCls == null)
            {
                // Field map does not specify the value type, only scalar values are copied as is
                putUntypedElement(targetMap, key, val, isScalar);
            } else if (isScalar)
            {
                // Scalar value is converted by the matching value converter
                putValueElement(targetMap, key, valueCls, val, valCls);
            } else if (converter.isProtoMessage(val))
            {
                putObjectElement(targetMap, key, valueCls, (P) val);
            } else
            {
                // Values that are neither scalar nor messages are reported and skipped, and the
                // loop goes on with the next key.
                ErrorResults.report("Unsupported PB Map Element: " + val.getClass().toString());
            }
        }
    }

}
