/*
 * Serializable gift entry with public id, quantity and extension-id list. toString prints all
 * three, and the list prints as null when unset.
 */
package com.peldalix.client.model.parameter;

import java.io.Serializable;
import java.util.List;

public class ProduceorderGiftParameter implements Serializable {
    /* 赠品ID */
    public int idgood;
    /* 数量 */
    public int count;

    public List<String> idGoodsExtends;



    @Override
    public String toString() {
        return "ProduceorderGiftParameter{" +
                "idgood=" + idgood +
                ", count=" + count +
                ", idGoodsExtends=" + idGoodsExtends +
                '}';
    }
}
