/*
 * Enum-like constants: each constructor call stores the new instance in VALUES at the given index,
 * so NONE fills slot 0 and PLUGINSWITCH fills slot 1.
 */
package talvarix.internal;

import java.io.Serializable;

//枚举类型
public final class EpqbType implements Serializable{
    private String label;//枚举类型的名字
    public EpqbType(int index,int code,String label){
        this.label = new String();
        this.label = label;//初始化枚举类型名字
        this.code = code;
        VALUES[index] = this;//将本实例添加到数组中
    }
    /**
     * 覆写toString方法，返回枚举类型的名字
     */
    @Override
    public String toString(){
        return this.label;
    }
    public int code;
	/**
	 * This must stay declared above the constants, because static initializers run in order and
	 * the constructors write into this array.
	 */
	private static EpqbType[] VALUES = new EpqbType[2];
   public static final EpqbType NONE = new EpqbType(0, 0, "EPQB_NONE");
   public static final EpqbType PLUGINSWITCH =  new EpqbType(1, 1, "EPQB_PLUGINSWITCH");
}
