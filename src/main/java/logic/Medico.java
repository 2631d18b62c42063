/*
 * Writes one doctor to the database keyed by CPF: enviarAoBD first selects the CPF, then updates
 * the name of the existing row or inserts a new one, all through one BDacesso connection that it
 * closes at the end.
 */
package logic;

import db.BDacesso;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Medico
{
	public String	cpf;
	public String	nome;

	/**
	* Se o CPF já estiver no banco (UPDATE)
	* Se não (INSERT)
	*/
	public void enviarAoBD()
	{
		BDacesso bdAcesso = new BDacesso();
		Statement stmt = bdAcesso.executarInstrucaoSQL("SELECT cpf FROM medico WHERE cpf=?", cpf);
		try {
			ResultSet rs = stmt.getResultSet();
			if (rs.next()) {
				bdAcesso.executarInstrucaoSQL("UPDATE medico SET nome=? WHERE cpf=?", nome, cpf);
			} else {
				bdAcesso.executarInstrucaoSQL("INSERT INTO medico (cpf,nome) VALUES(?,?)", cpf, nome);
			}
		} catch (SQLException se) {
			System.out.println("- Ocorreu um erro enviando os dados ao banco de dados.");
			se.printStackTrace();
		}
		bdAcesso.fecharConecao();
	}
}
