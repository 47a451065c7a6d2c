/*
 * Converts a repeated proto field, held as a Java array, into a model field of List or array type.
 * The element target type comes from the List's generic argument or from the array's component
 * type. Each element then goes to a scalar converter from the owning model converter, or is
 * converted recursively as a nested message. When no element type is known, scalar elements are
 * copied as they are. Failures while filling are caught and returned through ErrorResults rather
 * than thrown.
 */
package com.tencent.far.pbmodel.converter.nano;

import com.google.protobuf.nano.MessageNano;
import com.tencent.far.pbmodel.converter.AbstractModelConverter;
import com.tencent.far.pbmodel.converter.type.FieldConverter;
import com.tencent.far.pbmodel.converter.type.ScalarFieldConverter;
import com.tencent.far.pbmodel.converter.type.ScalarTypes;
import com.tencent.far.pbmodel.util.ErrorResults;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NanoArrayConverter extends FieldConverter<Object> {
    /**
     * The owning model converter; it supplies the scalar converter table, message detection and
     * recursive message conversion.
     */
    public AbstractModelConverter<MessageNano> converter;

    public NanoArrayConverter(AbstractModelConverter<MessageNano> converter) {
        this.converter = converter;
    }

    @Override
    public Object convert(Object value, Class<?> modelClass, Field field) {
        // Reflection and element errors, including a ClassCastException from generic arguments,
        // are wrapped here with the field name, so convert throws no checked exceptions.
        try {
            return convertByFieldType(value, field);
        } catch (Exception e) {
            return ErrorResults.errorWithCause("Convert Array Error. Field: " + field.getName(), e);
        }
    }

    public final void addNanoElement(List list, Class nanoClass, MessageNano element) throws InstantiationException {
        // Recursive conversion into a new nanoClass instance; the owner's convert throws if
        // nanoClass is Object, scalar or cannot be instantiated.
        Object ret = converter.convert(element, nanoClass);
        if (ret == null) {
            throw new UnsupportedOperationException("Cannot Convert List Element, Convert Type Fail: " + nanoClass.toString());
        }
        list.add(ret);
    }

    public final void addValueElement(List list, Class nanoClass, Object element, Class<?> elementClass) {
        // The element's runtime class picks the converter, and nanoClass is passed as the
        // requested target; an Integer element bound for List<Long> uses the Integer converter
        // with Long.class.
        ScalarFieldConverter typeConverter = converter.classConverters.get(elementClass);
        if (typeConverter == null) {
            throw new IllegalStateException("No Value Converter for: " + elementClass.toString());
        }
        Object ret = typeConverter.convertValue(element, nanoClass);
        if (ret == null) {
            throw new UnsupportedOperationException("Cannot Convert List Element, Convert Type Fail: " + nanoClass.toString());
        }
        list.add(ret);
    }

    //元素类型未知时，只接受标量元素
    public final void addUnknownElement(List list, Object element, boolean isScalar) throws InstantiationException {
        // A message element has no known target class here, so it cannot be converted and fails
        // the whole field.
        if (!isScalar) {
            throw new InstantiationException("Cant Determine List Element Type");
        }
        list.add(element);
    }

    public final Object convertByFieldType(Object value, Field field) throws InstantiationException, IllegalAccessException {
        Class field_t = field.getType();//获取field的type,class
        // Tested before isArray, so a raw List or any List subtype goes to convertToList.
        if (List.class.isAssignableFrom(field_t)) {//field的type是List
            return convertToList(value, field, field_t);
        } else if (field_t.isArray()) {//field的type是字面量数组
            return convertToArray(value, field_t);
        } else {

            return ErrorResults.error("Cannot Convert Array to Non-List/Array Type. Field: " + field.getName());
        }
    }

    public final Object convertToArray(Object value, Class<?> modelClass) throws InstantiationException {
        // For an int[] field this is int.class; Array.set below unboxes each converted Integer
        // into the primitive slot.
        Class<?> itemType = modelClass.getComponentType();
        List<Object> list = new ArrayList<>();
        try {
            fillList(list, value, itemType);
        } catch (Exception e) {
            return ErrorResults.errorFrom("Cannot Convert List Element.", e);
        }
        // The array is sized only after filling, so elements fillList did not add leave no null
        // slots.
        Object of = Array.newInstance(itemType, list.size());
        for (int i = 0; i < list.size(); i++) {
            Array.set(of, i, list.get(i));
        }
        return of;
    }

    public final Object convertToList(Object value, Field field, Class<?> modelClass) throws InstantiationException, IllegalAccessException {
        List list = this.newList(modelClass);
        Type type = field.getGenericType();
        Class<?> nanoClass = null;
        //获取泛型参数Class
        if (type instanceof ParameterizedType) {
            ParameterizedType param = (ParameterizedType) type;
            // Only a parameterized field type yields an element class, and a raw List leaves
            // nanoClass null. An argument that is not a plain Class, such as List<List<String>>,
            // fails this cast and is caught in convert.
            nanoClass = (Class<?>) param.getActualTypeArguments()[0];
        }

        try {
            fillList(list, value, nanoClass);
        } catch (Exception e) {
            return ErrorResults.errorFrom("Cannot Convert List Element.", e);
        }
        return list;
    }

    /**
     * A field declared as List itself gets an ArrayList. A concrete class such as LinkedList is
     * built through its no-arg constructor, while other interfaces and abstract classes throw
     * InstantiationException.
     */
    public final List newList(Class<?> modelClass) throws InstantiationException, IllegalAccessException {
        boolean canInstantiate = true;
        boolean isList = modelClass == List.class;
        if (modelClass.isInterface() || Modifier.isAbstract(modelClass.getModifiers()))
            canInstantiate = false;
        List list;
        if (isList) {
            list = new ArrayList();
        } else if (canInstantiate) {
            list = (List) modelClass.newInstance();
        } else {
            throw new InstantiationException("Cannot Instantiate List");
        }
        return list;
    }

    public final void fillList(List dst, Object value, Class nanoClass) throws InstantiationException {
        // value must be an array; otherwise Array.getLength throws IllegalArgumentException.
        int len = Array.getLength(value);//获取value长度
        for (int i = 0; i < len; i++) {
            Object element = Array.get(value, i);//遍历获取元素
            // A null element throws NullPointerException here, which the callers' catch blocks
            // turn into an error result.
            Class<?> elementClass = element.getClass();//元素类型
            boolean isScalar = ScalarTypes.isScalar(elementClass);//标量
            // The unknown-type case is checked first, so a raw List accepts scalar elements
            // unchanged and rejects messages.
            if (nanoClass == null) {//泛型参数Class为null
                addUnknownElement(dst, element, isScalar);
            } else if (isScalar) {
                addValueElement(dst, nanoClass, element, elementClass);
            } else if (converter.isProtoMessage(element)) {
                addNanoElement(dst, nanoClass, (MessageNano) element);
            } else {
                // The element is not added, so the output is shorter than the input unless this
                // call throws.
                ErrorResults.unsupported("Unsupported PB List Element: " + element.getClass().toString());
            }
        }
    }
}
