/*
 * Deep-copies a list by serializing it to an in-memory byte array and reading it back, so the
 * list, every element and everything they reference must be Serializable.
 */
package com.eltetor.component_base.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class ListUtils {

    /**
     * 深度克隆list。使用泛型创建于class无关。
     * @param list 待克隆list
     * @param <T> container type
     * @return 克隆的结果list
     */
    public static <T> List<T> deepCopy(List<T> list) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(list);
            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);
            return (List<T>)ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            // Non-serializable content raises NotSerializableException, an IOException, so the
            // caller gets null; a null list also comes back as null.
            return null;
        }
    }
}
