/*
 * Defines the two XP packs and their multipliers, 2 for NORMAL and 3 for SUPER.
 */
package co.dradetor.xcore.xp;

public enum Pack {
	
	NORMAL(2D),
	SUPER(3D);
	
	private Double multiplier;
	
	private Pack(Double multiplier) {
		this.multiplier = multiplier;
	}
	
	public Double getMultiplier() {
		return multiplier;
	}
}
